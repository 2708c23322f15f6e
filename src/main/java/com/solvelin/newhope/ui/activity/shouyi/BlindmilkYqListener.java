/*
 * Handles a pick for sb_setting_yq. Picking "盲乳" enables sb_setting_yqrfxfrq. Any other item
 * blanks its right text and disables it. The picked item always appears on sb_setting_yq.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import com.solvelin.newhope.ui.dialog.ListDialog.OnPickListener;
import com.hjq.base.BaseDialog;

class BlindmilkYqListener implements OnPickListener<String> {
    final Blindmilk activity;

    BlindmilkYqListener(Blindmilk activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(BaseDialog dialog, int position, String item) {
        if (item.equals("盲乳")) {
            activity.sb_setting_yqrfxfrq.setEnabled(true);
        } else {
            activity.sb_setting_yqrfxfrq.setRightText("");
            activity.sb_setting_yqrfxfrq.setEnabled(false);
        }
        activity.sb_setting_yq.setRightText(item);
    }

    /**
     * When the pick is cancelled, both bars keep their current state.
     */
    @Override
    public void onCancel(BaseDialog dialog) {
    }
}
