/*
 * Handles a pick for sb_setting_zh. Picking "盲乳" enables sb_setting_zhrfxfrq. Any other value
 * clears its right text and then disables it. The choice is then written to sb_setting_zh.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import com.solvelin.newhope.ui.dialog.ListDialog.OnPickListener;
import com.hjq.base.BaseDialog;

class BlindmilkZhListener implements OnPickListener<String> {
    final Blindmilk activity;

    BlindmilkZhListener(Blindmilk activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(BaseDialog dialog, int position, String item) {
        if (item.equals("盲乳")) {
            activity.sb_setting_zhrfxfrq.setEnabled(true);
        } else {
            activity.sb_setting_zhrfxfrq.setRightText("");
            activity.sb_setting_zhrfxfrq.setEnabled(false);
        }
        activity.sb_setting_zh.setRightText(item);
    }

    /**
     * A cancelled pick leaves both bars as they were.
     */
    @Override
    public void onCancel(BaseDialog dialog) {
    }
}
