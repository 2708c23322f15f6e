/*
 * A FlexboxLayoutManager for the Disease screen. It passes flex direction and wrap straight to the
 * superclass and keeps the Disease activity it was given.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class DiseaseFlexLayoutManager extends FlexboxLayoutManager {
    final Disease activity;

    /**
     * The activity is stored only; the layout behaviour comes from the two flex arguments.
     */
    public DiseaseFlexLayoutManager(Disease activity, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.activity = activity;
    }

    /**
     * Always false, overriding canScrollVertically() for the disease screen's flexbox list.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
