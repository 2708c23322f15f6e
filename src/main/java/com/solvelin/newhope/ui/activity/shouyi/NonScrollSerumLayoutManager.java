/*
 * FlexboxLayoutManager for the Serum screen that lays out items with the given flex direction and
 * wrap but refuses vertical scrolling.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 禁止滚动的FlexboxLayoutManager
 */
class NonScrollSerumLayoutManager extends FlexboxLayoutManager {
    NonScrollSerumLayoutManager(Serum activity, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
