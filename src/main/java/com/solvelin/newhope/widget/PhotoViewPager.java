/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base implementation. Any event that throws either one is
 * reported as not intercepted, so the pager does not claim it.
 */
package com.solvelin.newhope.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可缩放图片 ViewPager
 */
public final class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        try {
            return super.onInterceptTouchEvent(e);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ignored) {
            // 忽略触摸事件处理中抛出的异常，不拦截该事件
        }
        // Reached only when one of the two exceptions was caught.
        return false;
    }
}
