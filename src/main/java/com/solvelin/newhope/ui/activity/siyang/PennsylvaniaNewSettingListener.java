/*
 * Picker listener for Pennsylvania_new that copies the picked string into groupBar's right text,
 * or clears that text when the picker is cancelled.
 */
package com.solvelin.newhope.ui.activity.siyang;

import com.solvelin.newhope.ui.dialog.PickerDialog;
import com.hjq.base.BaseDialog;

import java.util.HashMap;
import java.util.Iterator;

class PennsylvaniaNewSettingListener implements PickerDialog.OnPickListener<String> {
    final Pennsylvania_new activity;

    PennsylvaniaNewSettingListener(Pennsylvania_new pennsylvania_new) {
        activity = pennsylvania_new;
    }

    @Override
    public void onSelected(BaseDialog baseDialog, HashMap<Integer, String> hashMap) {
        Iterator<Integer> iterator = hashMap.keySet().iterator();
        // Each selected entry overwrites the text, so with several entries the last key the
        // HashMap iterates over wins; an empty map leaves the text as it was.
        while (iterator.hasNext()) {
            int index = iterator.next();
            String item = hashMap.get(index);
            activity.groupBar.setRightText(item);
        }
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        baseDialog.dismiss();
        activity.groupBar.setRightText("");
    }
}
