/*
 * Handles a pick from a string ListDialog for Calving_add. The chosen text goes into jkzt before
 * submitCalving is called, so the value is already shown when submission starts.
 */
package com.solvelin.newhope.ui.activity.duniu;

import com.solvelin.newhope.ui.dialog.ListDialog;
import com.hjq.base.BaseDialog;

/**
 * 选择结果监听
 */
class CalvingAddPickerListener implements ListDialog.OnPickListener<String> {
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
