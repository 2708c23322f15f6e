/*
 * A FlexboxLayoutManager for the Healthcare screen. It forwards flex direction and wrap to the
 * superclass and stores the Healthcare activity.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class HealthcareFlexLayoutManager extends FlexboxLayoutManager {
    final Healthcare activity;

    public HealthcareFlexLayoutManager(Healthcare activity, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.activity = activity;
    }

    /**
     * Returning false turns off vertical scrolling for this list.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
