/*
 * Keeps CowCard's tab strip in step with its ViewPager: each newly selected page index also
 * selects the tab at that index, while scroll progress and state changes are ignored.
 */
package com.solvelin.newhope.ui.activity.pub;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面变化监听器
 */
class CowCardPageListener implements ViewPager.OnPageChangeListener {
    final CowCard cowCard;

    CowCardPageListener(CowCard cowCard) {
        this.cowCard = cowCard;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 跟随页面的改变高亮变动
        cowCard.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
