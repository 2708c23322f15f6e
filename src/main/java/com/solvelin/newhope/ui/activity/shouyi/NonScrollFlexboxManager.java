/*
 * Flexbox layout manager whose canScrollVertically always returns false, so its RecyclerView never
 * scrolls vertically itself; it also holds a Nipple reference.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class NonScrollFlexboxManager extends FlexboxLayoutManager {
    final Nipple nipple;

    NonScrollFlexboxManager(Nipple nipple, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.nipple = nipple;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
