/*
 * Flexbox layout manager for the Ketosis screen that wraps items in rows and never scrolls
 * vertically.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class KetosisLayoutManager extends FlexboxLayoutManager {
    final Ketosis activity;
    /**
     * flexDirection and flexWrap go straight to FlexboxLayoutManager.
     */
    KetosisLayoutManager(Ketosis activity, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.activity = activity;
    }

    /**
     * 禁用垂直滚动
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
