/*
 * Title-bar handler for CowCard: a left-button tap finishes the activity, while title and
 * right-button taps do nothing.
 */
package com.solvelin.newhope.ui.activity.pub;

import android.view.View;

class TitleBarListener implements com.hjq.bar.OnTitleBarListener {
    final CowCard activity;

    TitleBarListener(CowCard activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}
