/*
 * Flexbox layout manager for Calffeeding whose canScrollVertically always returns false, so the
 * RecyclerView never scrolls its items vertically and they wrap as the given flex settings say.
 */
package com.solvelin.newhope.ui.activity.duniu;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class CalffeedingLayoutManager extends FlexboxLayoutManager {
    final Calffeeding calffeeding;

    CalffeedingLayoutManager(Calffeeding calffeeding, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.calffeeding = calffeeding;
    }

    // 禁止滚动
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
