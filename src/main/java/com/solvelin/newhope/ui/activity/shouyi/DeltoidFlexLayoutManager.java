package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class DeltoidFlexLayoutManager extends FlexboxLayoutManager {
    final Deltoid activity;

    public DeltoidFlexLayoutManager(Deltoid activity, Context context, int flexDirection, int flexDirection1) {
        super(context, flexDirection, flexDirection1);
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
