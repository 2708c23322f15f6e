package app.view.floating;

import android.view.View;
import android.view.WindowManager;

/**
 * A view shown in a window of its own, which a DragHelper can move.
 */
public interface FloatWindow {

    View getView();

    WindowManager getWindowManager();

    /**
     * The params the window manager places the view with.
     */
    WindowManager.LayoutParams getLayoutParams();
}
