/*
 * Lays out the Deltoid screen's items with the flexbox direction and wrap mode the caller gives,
 * and turns off vertical scrolling for them. The screen it serves is kept in activity.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class DeltoidFlexLayoutManager extends FlexboxLayoutManager {
    final Deltoid activity;

    public DeltoidFlexLayoutManager(Deltoid activity, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.activity = activity;
    }

    /**
     * Always returns false, overriding the flexbox manager's canScrollVertically() for this screen
     * regardless of content.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
