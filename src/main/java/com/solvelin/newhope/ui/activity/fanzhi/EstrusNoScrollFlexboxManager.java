/*
 * A wrapping flexbox layout manager that refuses vertical scrolling, so a RecyclerView using it
 * never scrolls vertically by itself; the Estrus_not it is given is only stored, not read here.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 自定义FlexboxLayoutManager
 */
class EstrusNoScrollFlexboxManager extends FlexboxLayoutManager {
    /**
     * FlexboxLayoutManager for Estrus_not whose canScrollVertically() always returns false.
     */
    final Estrus_not owner;

    EstrusNoScrollFlexboxManager(Estrus_not estrus_not, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.owner = estrus_not;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
