package com.solvelin.newhope.ui.activity.xinxi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Flexbox layout manager for the Cattle screen. Its canScrollVertically() override returns false,
 * the same as PictureFlexLayoutManager.
 */
class CowFlexLayoutManager extends FlexboxLayoutManager {

    final Cattle activity;

    CowFlexLayoutManager(
            Cattle activity,
            Context context,
            int flexDirection,
            int flexWrap
    ) {
        super(context, flexDirection, flexWrap);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
