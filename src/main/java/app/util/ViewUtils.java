/*
 * Looks up a view by id under a root, typed to the caller's variable.
 */
package app.util;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * Finds views by id.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static <T extends View> T findView(View root, @IdRes int id) {
        return root.findViewById(id);
    }
}
