/*
 * Contract for showing text, a string resource or any object, with no default bodies.
 */
package ui.hint;

import androidx.annotation.StringRes;

public interface MessageHost {
    void showText(CharSequence text);

    void showRes(@StringRes int id);

    void showObject(Object object);
}
