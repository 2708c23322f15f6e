package com.solvelin.newhope.ui.activity.duniu;

import com.solvelin.newhope.ui.dialog.dialog;
import com.hjq.base.BaseDialog;

/**
 * 选择结果监听
 */
class CalvingAddPickerListener implements dialog.OnPickListener<String> {
    final Calving_add activity;

    CalvingAddPickerListener(Calving_add activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(BaseDialog dialog, int position, String data) {
        activity.jkzt.setRightText(data);
        activity.submitCalving();
    }
}
