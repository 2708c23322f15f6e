/*
 * Handles a pick from the list behind sb_setting_yh. Picking "盲乳" enables sb_setting_yhrfxfrq. Any
 * other item clears its right text and disables it. The picked item is then shown on
 * sb_setting_yh.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import com.solvelin.newhope.ui.dialog.ListDialog.OnPickListener;
import com.hjq.base.BaseDialog;

class BlindmilkYhListener implements OnPickListener<String> {
    final Blindmilk activity;

    BlindmilkYhListener(Blindmilk activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(BaseDialog dialog, int position, String item) {
        if (item.equals("盲乳")) {
            activity.sb_setting_yhrfxfrq.setEnabled(true);
        } else {
            activity.sb_setting_yhrfxfrq.setRightText("");
            activity.sb_setting_yhrfxfrq.setEnabled(false);
        }
        activity.sb_setting_yh.setRightText(item);
    }

    /**
     * Cancelling changes neither bar.
     */
    @Override
    public void onCancel(BaseDialog dialog) {
    }
}
