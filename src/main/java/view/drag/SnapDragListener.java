/*
 * Drags the floating window like a plain drag, then on release slides it sideways to the left or
 * right screen edge over 500 ms, keeping its y. Position math uses whole pixels, and the up event
 * is consumed only when the raw up point differs from the raw down point.
 */
package view.drag;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class SnapDragListener extends DragHelper {

    private float startX;
    private float startY;
    private int downRawX;
    private int downRawY;

    /**
     * height is the window y held for every frame; start and end are window x values.
     */
    private void animateSnap(float start, float end, float height) {
        ValueAnimator slideAnimator = ValueAnimator .ofFloat(start, end);
        slideAnimator.setDuration(500);
        slideAnimator.addUpdateListener(new SlideUpdateListener(this, height));
        slideAnimator.start();
    }

    private int getScreenWidth(){
        WindowManager windowManager = getWindowManager();
        DisplayMetrics display = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(display);
        return display.widthPixels;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Truncated to whole pixels; the raw down position is truncated the same way as
                // the check at ACTION_UP.
                startX = (int) event.getX();
                startY = (int) event.getY();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Placement is the same as in a plain drag, but positions are truncated to whole
                // pixels before the grab offset is subtracted.
                int x = (int) event.getRawX();
                int y = (int) (event.getRawY() - getStatusBarHeight());
                // 移动宿主
                moveTo(x - startX, y - startY);
                break;
            }
            // Down and up positions are compared as raw screen points, so a finger that returns
            // exactly to its start still counts as a click after dragging.
            case MotionEvent.ACTION_UP: {
                // 抬起手指的坐标，x如果大于屏幕的一半
                int x = (int) event.getRawX();
                int y = (int) (event.getRawY() - getStatusBarHeight());
                int screenWidth = getScreenWidth();
                // On a 1080-pixel screen, release at x 700 is not below 540, so dstX is 1080. With
                // a grab offset of 40, the window slides from x 660 to 1040, and its grab point
                // ends on the edge.
                float dstX = x < (screenWidth / 2)
                        ? 0              // 坐标小于屏幕宽度的一半，停靠在屏幕左边缘
                        : screenWidth;   // 否则停靠在屏幕右边缘

                // 从当前位置滑动到屏幕边缘，y保持不变
                animateSnap(x - startX, dstX - startX, y - startY);
                // Process as a click event if the moving distance is 0
                return downRawX != x || downRawY != (int) event.getRawY();
            }
        }
        return false;
    }
}
