package com.solvelin.newhope.aop;

/**
 * State of the single-click rule: the last click's time and view id. The woven onClick methods
 * read and write it through these accessors and drop a click on the same view within the
 * interval of its {@link SingleClick}.
 */
public final class SingleClickAspect {

    /**
     * One instance for the whole app. Only the single last click is remembered, so a click on
     * another view replaces the stored id.
     */
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    private long lastClickTime;
    private int lastClickId;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public static long getLastClickTime(SingleClickAspect aspect) {
        return aspect.lastClickTime;
    }

    public static void setLastClickTime(SingleClickAspect aspect, long time) {
        aspect.lastClickTime = time;
    }

    public static int getLastClickId(SingleClickAspect aspect) {
        return aspect.lastClickId;
    }

    public static void setLastClickId(SingleClickAspect aspect, int id) {
        aspect.lastClickId = id;
    }
}
