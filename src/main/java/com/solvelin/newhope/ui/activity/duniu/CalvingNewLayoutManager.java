/*
 * Flexbox layout manager for Calving_new whose canScrollVertically always returns false, so the
 * RecyclerView never scrolls its items vertically and they wrap as the given flex settings say.
 */
package com.solvelin.newhope.ui.activity.duniu;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class CalvingNewLayoutManager extends FlexboxLayoutManager {
    final Calving_new calvingNew;

    CalvingNewLayoutManager(Calving_new calvingNew, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.calvingNew = calvingNew;
    }

    // 禁止滚动
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
