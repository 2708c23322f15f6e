package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Flexbox layout manager for the Blindmilk screen that always answers false from
 * canScrollVertically().
 */
class BlindmilkFlexLayoutManager extends FlexboxLayoutManager {

    final Blindmilk blindmilk;

    BlindmilkFlexLayoutManager(Blindmilk blindmilk, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.blindmilk = blindmilk;
    }

    @Override
    public boolean canScrollVertically() {
        // A constant false; the RecyclerView's own scrolling is turned off for this direction.
        return false;
    }
}
