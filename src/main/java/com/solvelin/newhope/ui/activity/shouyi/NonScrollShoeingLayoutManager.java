/*
 * FlexboxLayoutManager for the Shoeing screen that refuses vertical scrolling; its second and
 * third arguments go to the superclass as flex direction and wrap.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

// 禁止滚动的FlexboxLayoutManager
class NonScrollShoeingLayoutManager extends FlexboxLayoutManager {
    NonScrollShoeingLayoutManager(Shoeing activity, Context context, int orientation, int flexDirection) {
        super(context, orientation, flexDirection);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
