package app.util;

/**
 * Checks of form input.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for no characters. */
    public static boolean isEmpty(CharSequence text) {
        // Whitespace alone counts as not empty.
        return text == null || text.length() == 0;
    }
}
