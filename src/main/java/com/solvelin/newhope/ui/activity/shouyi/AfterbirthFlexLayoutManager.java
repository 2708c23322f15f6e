package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Flexbox layout manager for the Afterbirth screen that always answers false from
 * canScrollVertically().
 */
class AfterbirthFlexLayoutManager extends FlexboxLayoutManager {

    final Afterbirth afterbirth;

    AfterbirthFlexLayoutManager(Afterbirth afterbirth, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.afterbirth = afterbirth;
    }

    @Override
    public boolean canScrollVertically() {
        // A constant false; the RecyclerView's own scrolling is turned off for this direction.
        return false;
    }
}
