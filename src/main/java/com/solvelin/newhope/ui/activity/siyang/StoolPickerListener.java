/*
 * Applies a choice from the cowshed picker to the stool screen's cowshed bar. Cancelling clears
 * the bar.
 */
package com.solvelin.newhope.ui.activity.siyang;

import com.solvelin.newhope.ui.dialog.PickerDialog;
import com.hjq.base.BaseDialog;

import java.util.HashMap;

/**
 * Inner class implementing PickerDialog.OnPickListener<String>.
 * Handles cowshed selection from PickerDialog.
 */
class StoolPickerListener implements PickerDialog.OnPickListener<String> {
    final StoolActivity activity;

    StoolPickerListener(StoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
        // Writes each selected value in turn, so when several keys are present the bar keeps the
        // one iterated last.
        for (Integer key : data.keySet()) {
            activity.sbSettingNs.setRightText(data.get(key));
        }
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        // Dismisses the dialog and then empties the bar, so a cancel also removes any earlier
        // choice.
        dialog.dismiss();
        activity.sbSettingNs.setRightText("");
    }
}
