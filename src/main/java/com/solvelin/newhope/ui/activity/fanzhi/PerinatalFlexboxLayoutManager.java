/*
 * A flexbox layout manager for the Perinatal screen that always reports it cannot scroll
 * vertically. The stored activity reference is not read here.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class PerinatalFlexboxLayoutManager extends FlexboxLayoutManager {
    final Perinatal activity;

    PerinatalFlexboxLayoutManager(Perinatal perinatal, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.activity = perinatal;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
