/*
 * A FlexboxLayoutManager for the Physical screen whose canScrollVertically always returns false,
 * so its RecyclerView never scrolls vertically itself.
 */
package com.solvelin.newhope.ui.activity.siyang;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class NonScrollingPhysicalLayoutManager extends FlexboxLayoutManager {
    final Physical physical;

    NonScrollingPhysicalLayoutManager(Physical physical, Context context, int num, int num1) {
        super(context, num, num1);
        this.physical = physical;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
