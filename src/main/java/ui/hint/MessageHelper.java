/*
 * Each method passes its value straight to ToastUtils.show, which displays it as a toast.
 */
package ui.hint;

import com.hjq.toast.ToastUtils;

public final class MessageHelper {
    public static void showText(MessageHost host, CharSequence text) {
        ToastUtils.show(text);
    }

    public static void showRes(MessageHost host, int resId) {
        ToastUtils.show(resId);
    }

    public static void showObject(MessageHost host, Object object) {
        ToastUtils.show(object);
    }
}
