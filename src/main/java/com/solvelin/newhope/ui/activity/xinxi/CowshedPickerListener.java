/*
 * Writes the cowshed picked in the dialog into the Cattle screen's cowshed setting bar, and clears
 * it on cancel.
 */
package com.solvelin.newhope.ui.activity.xinxi;

import com.hjq.base.BaseDialog;
import com.solvelin.newhope.ui.dialog.PickerDialog;

import java.util.HashMap;

class CowshedPickerListener implements PickerDialog.OnPickListener<String> {
    final Cattle activity;

    CowshedPickerListener(Cattle activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
        // Each selected value overwrites the text, so with several entries the last one in HashMap
        // order is shown.
        for (Integer key : data.keySet()) {
            activity.sb_setting_cowshed.setRightText(data.get(key));
        }
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        dialog.dismiss();
        activity.sb_setting_cowshed.setRightText("");
    }
}
