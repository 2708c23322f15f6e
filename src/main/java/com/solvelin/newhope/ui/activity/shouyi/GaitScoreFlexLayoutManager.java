package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class GaitScoreFlexLayoutManager extends FlexboxLayoutManager {
    final GaitScoreActivity activity;

    public GaitScoreFlexLayoutManager(GaitScoreActivity activity, Context context, int flexDirection, int flexDirection1) {
        super(context, flexDirection, flexDirection1);
        this.activity = activity;
    }

    /**
     * Always false, overriding canScrollVertically() for the gait score flexbox list.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
