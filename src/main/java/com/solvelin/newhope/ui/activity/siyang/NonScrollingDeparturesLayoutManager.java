/*
 * A FlexboxLayoutManager for the Departures screen whose canScrollVertically always returns false,
 * so the RecyclerView using it never scrolls vertically itself.
 */
package com.solvelin.newhope.ui.activity.siyang;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

class NonScrollingDeparturesLayoutManager extends FlexboxLayoutManager {
    final Departures departures;

    NonScrollingDeparturesLayoutManager(Departures departures, Context context,int num,int num1) {
        super(context,num,num1);
        this.departures = departures;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
