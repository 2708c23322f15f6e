package ui.hint;

import app.lib.toast.Toaster;

/**
 * Sends every message to a toast through Toaster.
 */
public final class MessageHelper {
    public static void showText(MessageHost host, CharSequence text) {
        Toaster.show(text);
    }

    public static void showRes(MessageHost host, int resId) {
        Toaster.showRes(resId);
    }

    public static void showObject(MessageHost host, Object object) {
        Toaster.show(object);
    }
}
