/*
 * Picker listener for Pennsylvania that writes the picked string into sb_setting_ns, or empties it
 * on cancel.
 */
package com.solvelin.newhope.ui.activity.siyang;

import com.solvelin.newhope.ui.dialog.PickerDialog;
import com.hjq.base.BaseDialog;

import java.util.HashMap;
import java.util.Iterator;

class PennsylvaniaSettingListener implements PickerDialog.OnPickListener<String> {
    final Pennsylvania activity;

    PennsylvaniaSettingListener(Pennsylvania pennsylvania) {
        activity = pennsylvania;
    }

    @Override
    public void onSelected(BaseDialog baseDialog, HashMap<Integer, String> hashMap) {
        Iterator<Integer> iterator = hashMap.keySet().iterator();
        // Each entry replaces the previous text, so only the last key HashMap iteration yields is
        // kept; an empty map changes nothing.
        while (iterator.hasNext()) {
            int index = iterator.next();
            String item = hashMap.get(index);
            activity.sb_setting_ns.setRightText(item);
        }
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        // Cancel dismisses the dialog itself, which onSelected does not do here.
        baseDialog.dismiss();
        activity.sb_setting_ns.setRightText("");
    }
}
