/*
 * A FlexboxLayoutManager for the Drymilk screen. It forwards flex direction and wrap to the
 * superclass and holds the Drymilk activity supplied at construction.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class DrymilkFlexLayoutManager extends FlexboxLayoutManager {
    final Drymilk activity;

    /**
     * Only the two flex arguments shape the layout; the activity is just stored.
     */
    public DrymilkFlexLayoutManager(Drymilk activity, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.activity = activity;
    }

    /**
     * Always false, overriding canScrollVertically() for the dry-milk flexbox list.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
