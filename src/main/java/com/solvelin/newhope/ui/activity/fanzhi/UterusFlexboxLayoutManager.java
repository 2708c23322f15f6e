/*
 * A flexbox layout manager for the Uterus screen that always reports it cannot scroll vertically.
 * The stored activity is not read here.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class UterusFlexboxLayoutManager extends FlexboxLayoutManager {
    final Uterus activity;

    UterusFlexboxLayoutManager(Uterus uterusActivity, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.activity = uterusActivity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
