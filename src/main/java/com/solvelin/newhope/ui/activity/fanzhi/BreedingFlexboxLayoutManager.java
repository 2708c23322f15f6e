/*
 * A flexbox layout manager for the Mating screen that always reports it cannot scroll vertically.
 * The stored activity is not read here.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class BreedingFlexboxLayoutManager extends FlexboxLayoutManager {
    final Mating activity;

    BreedingFlexboxLayoutManager(Mating mating, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.activity = mating;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
