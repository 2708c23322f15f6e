package com.solvelin.newhope.ui.activity.duniu;

import com.solvelin.newhope.ui.dialog.SelectDialog;
import com.hjq.base.BaseDialog;

/**
 * 选择结果监听
 */
class CalvingAddPickerListener implements SelectDialog.OnSelectListener<String> {
    final Calving_add activity;

    CalvingAddPickerListener(Calving_add activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(BaseDialog dialog, int position, String data) {
        activity.jkzt.d(data);
        activity.submitCalving();
    }
}
