/*
 * A FlexboxLayoutManager for the GaitScoreActivity screen. It hands flex direction and wrap to the
 * superclass and keeps the activity passed to its constructor.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class GaitScoreFlexLayoutManager extends FlexboxLayoutManager {
    final GaitScoreActivity activity;

    /**
     * The stored activity does not affect layout; only flexDirection and flexWrap do.
     */
    public GaitScoreFlexLayoutManager(GaitScoreActivity activity, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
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
