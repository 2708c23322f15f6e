package com.solvelin.newhope.common;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Page of the home screen with its own status-bar look.
 */
public abstract class AppFragment<A extends MyActivity> extends MyFragment<A> {

    private ImmersionBar statusBarConfig;

    /** Dark status-bar text while the page's toolbar is collapsed. */
    public boolean isToolbarCollapsed() {
        return false;
    }

    public ImmersionBar getStatusBarConfig() {
        // Built once, on the first call. The value of isToolbarCollapsed() at that moment is the
        // one kept.
        if (statusBarConfig == null) {
            statusBarConfig = ImmersionBar.with(this).statusBarDarkFont(isToolbarCollapsed());
        }
        return statusBarConfig;
    }
}
