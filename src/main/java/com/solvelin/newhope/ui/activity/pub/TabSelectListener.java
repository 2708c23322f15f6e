/*
 * Tab-click handler for CowCard that moves the pager to the chosen page and, for the events and
 * photos pages, asks that page to load data from the activity's current cowMessage.
 */
package com.solvelin.newhope.ui.activity.pub;

import app.browser.CowEventFragment;
import app.browser.CowPhotoFragment;

class TabSelectListener implements com.flyco.tablayout.listener.OnTabSelectListener {
    final CowCard activity;

    TabSelectListener(CowCard activity) {
        this.activity = activity;
    }

    // 切换到所选分页并加载对应数据
    @Override
    public void onTabSelect(int position) {
        if (position == 0){
            activity.viewPager.setCurrentItem(position);

        }else if (position == 1){
            activity.viewPager.setCurrentItem(position);
            // A null cowMessage before any lookup, or a page of another type, throws here and is
            // ignored, leaving the events page as it was.
            try {
                ((CowEventFragment) activity.fragments.get(position)).loadEvents(activity.cowMessage.getFdCowId());
            } catch (Exception ignored) {
            }
        }else {
            activity.viewPager.setCurrentItem(position);
            // Every position other than 0 and 1 lands here, which with three tabs is the photos
            // page; failures show the exception message as a toast.
            try {
                ((CowPhotoFragment) activity.fragments.get(position)).bindPhotos(activity.cowMessage);
            } catch (Exception e) {
                activity.toast(e.getMessage());
            }
        }
    }

    @Override
    public void onTabReselect(int position) {
    }
}
