/*
 * Handles a pick from the two-entry choice list for one cow on the estrus-ready screen. The 未配
 * entry makes the activity load codes and show a code picker for the stored step. The 配种 entry
 * opens the Mating screen for that cow with estrusType 1. Any other entry does nothing.
 */
package com.solvelin.newhope.ui.activity.order;

import android.content.Intent;

import com.solvelin.newhope.ui.activity.fanzhi.Mating;
import com.solvelin.newhope.ui.dialog.ListDialog;
import com.hjq.base.BaseDialog;

import java.util.List;

final class EstrusReadyChoiceListener implements ListDialog.OnPickListener {
    final EstrusReadyActivity activity;
    final List list;
    final String cowNum;
    final String stepName;

    EstrusReadyChoiceListener(EstrusReadyActivity activity, List list, String stepName, String cowNum) {

        this.activity = activity;
        this.list = list;
        this.stepName = stepName;
        this.cowNum = cowNum;

    }

    @Override
    public void onPick(BaseDialog dialog, int position, Object o) {

        // The picked entry's text is compared, not the position, so the order of entries in the
        // list does not matter.
        if (((String) list.get(position)).equals("未配")) {
            activity.loadCodesAndPick(stepName);

        } else if (((String) list.get(position)).equals("配种")) {
            Intent intent = new Intent(activity.getActivity(), Mating.class);
            intent.putExtra("gdStyle", "1");
            intent.putExtra("cownum", cowNum);
            intent.putExtra("estrusType", 1);
            activity.startActivity(intent);
        }
    }
}
