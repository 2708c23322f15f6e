/*
 * A flexbox layout manager for the Gestation screen that always reports it cannot scroll
 * vertically. The stored activity reference is not read here.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class NonScrollingFlexboxLayoutManager extends FlexboxLayoutManager {
    final Gestation gestationActivity;

    NonScrollingFlexboxLayoutManager(Gestation gestationActivity, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.gestationActivity = gestationActivity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
