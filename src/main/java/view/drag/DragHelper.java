/*
 * Base for touch listeners that drag a floating window. attach binds the helper to the window's
 * view, WindowManager and layout params and registers it as the view's touch listener; subclasses
 * then move the window through moveTo. attach must run first, because every helper reads the
 * fields it fills.
 */
package view.drag;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.view.floating.FloatWindow;

/**
 * 拖动算法。
 * 提供ACTION_DOWN、ACTION_MOVE等事件监听。
 */
public abstract class DragHelper implements View.OnTouchListener {

    private FloatWindow host;
    private View view;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    public void attach(FloatWindow host) {
        this.host = host;
        this.view = host.getView();
        this.windowManager = host.getWindowManager();
        this.layoutParams = host.getLayoutParams();

        this.view.setOnTouchListener(this);
    }

    protected int getStatusBarHeight() {
        Rect rect = new Rect();
        // The top of the visible display frame serves as the status bar height, so a raw touch y
        // minus this value is measured from the area below it.
        getView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    protected WindowManager getWindowManager() {
        return windowManager;
    }

    protected WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    protected FloatWindow getHost() {
        return host;
    }

    protected View getView() {
        return view;
    }

    /**
     * 更新宿主坐标
     */
    protected void moveTo(float x, float y) {
        // Casting truncates toward zero, so 12.9 becomes 12.
        updatePosition((int) x, (int) y);
    }

    /**
     * 更新宿主坐标
     */
    protected void updatePosition(int x, int y) {
        WindowManager.LayoutParams params = layoutParams;
        if ((params.x != x) || (params.y != y)) {
            params.x = x;
            params.y = y;
            // Gravity START|TOP makes x and y offsets from the window's top-left corner, and the
            // WindowManager call is skipped when the position has not changed.
            params.gravity = Gravity.START | Gravity.TOP;
            try {
                windowManager.updateViewLayout(view, params);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
