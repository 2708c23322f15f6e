/*
 * Handles a pick for sb_setting_zq. Picking "盲乳" enables sb_setting_zqrfxfrq. Any other item
 * clears its right text and disables it. The item is then shown on sb_setting_zq.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import com.solvelin.newhope.ui.dialog.ListDialog.OnPickListener;
import com.hjq.base.BaseDialog;

class BlindmilkZqListener implements OnPickListener<String> {
    final Blindmilk activity;

    BlindmilkZqListener(Blindmilk activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(BaseDialog dialog, int position, String item) {
        if (item.equals("盲乳")) {
            activity.sb_setting_zqrfxfrq.setEnabled(true);
        } else {
            activity.sb_setting_zqrfxfrq.setRightText("");
            activity.sb_setting_zqrfxfrq.setEnabled(false);
        }
        activity.sb_setting_zq.setRightText(item);
    }

    /**
     * Cancelling does nothing, so both bars keep their state.
     */
    @Override
    public void onCancel(BaseDialog dialog) {
    }
}
