/*
 * A wrapping flexbox layout manager for Abortion with vertical scrolling switched off, so its
 * RecyclerView lays items out in wrapped rows without scrolling them; the owner reference is only
 * kept.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 自定义FlexboxLayoutManager
 */
class NoScrollFlexboxManager extends FlexboxLayoutManager {
    /**
     * FlexboxLayoutManager whose canScrollVertically() override always returns false.
     */
    final Abortion owner;

    NoScrollFlexboxManager(Abortion activity, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.owner = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
