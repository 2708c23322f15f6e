/*
 * Keeps MainFragment's currentTab and viewPager in step with the selected tab; any position other
 * than 0 or 1 records currentTab as 2, while the pager still gets the raw position. Reselecting a
 * tab is ignored.
 */
package app.browser;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {
    final MainFragment fragment;

    TabSelectListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            fragment.currentTab = 0;
            fragment.viewPager.setCurrentItem(position);
        } else if(position == 1) {
            fragment.currentTab = 1;
            fragment.viewPager.setCurrentItem(position);
        } else {
            fragment.currentTab = 2;
            fragment.viewPager.setCurrentItem(position);
        }
    }

    @Override public void onTabReselect(int position) {}
}
