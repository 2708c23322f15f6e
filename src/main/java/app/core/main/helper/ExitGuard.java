package app.core.main.helper;

/**
 * Leaving the home screen takes two back presses in a short time.
 */
public final class ExitGuard {

    private static final long INTERVAL = 2000;
    private static long lastPress;

    private ExitGuard() {
    }

    /** True when this press follows another within the interval; otherwise it is remembered. */
    public static boolean check() {
        long now = System.currentTimeMillis();
        boolean exit = now - lastPress < INTERVAL;
        // Reset to 0 after an exit, so a third quick press starts a new pair.
        lastPress = exit ? 0 : now;
        return exit;
    }
}
