/*
 * Flexbox layout manager that always reports it cannot scroll vertically; context, flex direction
 * and flex wrap pass straight through to FlexboxLayoutManager.
 */
package com.solvelin.newhope.ui.activity.pub;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * FlexboxLayoutManager 子类，重写的 canScrollVertically() 始终返回 false
 */
class NonScrollFlexLayoutManager extends FlexboxLayoutManager {
    final Transferhouse transferhouse;

    NonScrollFlexLayoutManager(Transferhouse transferhouse, Context context, int horizontal, int wrap) {
        super(context, horizontal, wrap);
        this.transferhouse = transferhouse;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
