/*
 * Routes Calving_add's title bar taps: the left button closes the activity, the right one starts
 * saveCalving, and taps on the title itself do nothing.
 */
package com.solvelin.newhope.ui.activity.duniu;

import android.view.View;

import com.hjq.bar.OnTitleBarListener;

class CalvingAddTitleBarListener implements OnTitleBarListener {
    final Calving_add activity;

    CalvingAddTitleBarListener(Calving_add activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onRightClick(View v) {
        activity.saveCalving();
    }

    @Override
    public void onTitleClick(View v) {
        // 标题点击，不处理
    }
}
