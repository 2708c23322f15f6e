package ui.hint;

/**
 * accept ignores its argument, even null, and returns true.
 */
public final class AllowChecker {
    /** {@link Checkable#test()} 默认总是允许 */
    public static boolean accept(Checkable checkable) {
        return true;
    }

}
