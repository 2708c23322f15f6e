package com.solvelin.newhope.ui.activity.siyang;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * FlexboxLayoutManager subclass for the UrinePH activity.
 * Overrides canScrollVertically() to return false.
 */
class UrineLayoutManager extends FlexboxLayoutManager {
    final UrinePH urine;

    UrineLayoutManager(UrinePH urine, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.urine = urine;
    }

    /**
     * Turning off vertical scrolling lets the list grow to full height inside an outer scrolling
     * container.
     */
    @Override
    public boolean canScrollVertically() {
        //此处返回false，也就是让recyclerview不能竖向滚动
        return false;//canScrollVertically()方法默认返回true
    }
}
