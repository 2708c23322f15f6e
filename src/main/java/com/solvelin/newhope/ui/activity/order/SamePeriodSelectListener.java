/*
 * Rebuilds selectedSteps from the picker's chosen entries and reloads the list. An empty selection
 * leaves both the filter and the list untouched.
 */
package com.solvelin.newhope.ui.activity.order;

import com.solvelin.newhope.ui.dialog.PickerDialog;
import com.hjq.base.BaseDialog;

import java.util.HashMap;
import java.util.Set;

final class SamePeriodSelectListener implements PickerDialog.OnPickListener{
    final SamePeriodActivity activity;

    SamePeriodSelectListener(SamePeriodActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSelected(BaseDialog dialog, HashMap data) {
        Set<Integer> strings = data.keySet();
        if (strings.size() > 0) {
            activity.selectedSteps = "";
            for (Integer i : strings) {
                String stepName = data.get(i).toString().trim();

                // The 全选 entry is skipped, so picking only 全选 gives an empty filter. For example,
                // {A, 全选, B} gives "A,B" in the map's key order.
                if (!stepName.equals("全选")) {
                    activity.selectedSteps += stepName + ",";
                }
            }
            // A length above 1 means at least one name and its comma were added, so the trailing
            // comma is removed.
            if (activity.selectedSteps.length() > 1) {
                activity.selectedSteps = activity.selectedSteps.substring(0, activity.selectedSteps.length() - 1);
            }
            activity.loadData();
        }

    }
}
