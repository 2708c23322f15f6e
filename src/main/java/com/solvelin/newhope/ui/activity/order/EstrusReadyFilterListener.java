/*
 * Turns a picked code name back into its code key and submits the mating status for the stored
 * step. It reads codeNames and codeMap from the activity, so both must be filled before the picker
 * is shown.
 */
package com.solvelin.newhope.ui.activity.order;

import com.solvelin.newhope.ui.dialog.ListDialog;
import com.hjq.base.BaseDialog;

import java.util.Map;
import java.util.Set;

final class EstrusReadyFilterListener implements ListDialog.OnPickListener {
    final EstrusReadyActivity activity;
    final String stepName;

    EstrusReadyFilterListener(EstrusReadyActivity activity, String stepName) {

        this.activity = activity;

        this.stepName = stepName;
    }

    @Override
    public void onPick(BaseDialog dialog, int position, Object o) {
        // position indexes codeNames, so the picker list must be built from codeNames in the same
        // order.
        String codeName = activity.codeNames.get(position);
        Set<Map.Entry<String, String>> entries = activity.codeMap.entrySet();
        for (Map.Entry<String, String> mapEntry : entries) {
            String value = mapEntry.getValue();
            // This is a lookup by value, so each key whose value equals the name triggers a
            // submit. Duplicate names in codeMap therefore give more than one submitMating call.
            if (value.equals(codeName)) {
                String key = mapEntry.getKey();
                activity.submitMating(stepName, key);
            }
        }
    }
}
