/*
 * Keeps the tab bar in step with the ViewPager: when a page is selected, its index is stored on
 * MainFragment and the matching tab is highlighted.
 */
package app.browser;

import androidx.viewpager.widget.ViewPager;

class TabPageListener implements ViewPager.OnPageChangeListener {

    final MainFragment mainFragment;

    TabPageListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mainFragment.currentTab = position;
        mainFragment.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
