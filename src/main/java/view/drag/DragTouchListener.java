/*
 * Drags the floating window so the touch point stays where the finger first grabbed it, with no
 * snapping on release.
 */
package view.drag;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class DragTouchListener extends DragHelper {

    private float startX;
    private float startY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = event.getX();
                startY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The window's top-left is the raw finger position, less the status bar height,
                // less the grab offset. A finger at (300, 500) with a 60-pixel bar and a grab at
                // (20, 30) puts the window at (280, 410).
                float x = event.getRawX();
                float y = event.getRawY() - getStatusBarHeight();
                // 移动宿主
                moveTo(x - startX, y - startY);
                break;
            }
            // Returning true consumes the up event, so the view's own click handling does not run.
            case MotionEvent.ACTION_UP: {
                // Process as a click event if the moving distance is 0
                return startX != event.getX() || startY != event.getY();
            }
        }
        return false;
    }
}
