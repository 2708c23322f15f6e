/*
 * Handles the 配种/未配 choice shown after same-period marking. 配种 opens the Mating screen for the
 * given cow numbers with estrusType 2. 未配 and any other entry do nothing here.
 */
package com.solvelin.newhope.ui.activity.order;

import android.content.Intent;

import com.solvelin.newhope.ui.activity.fanzhi.Mating;
import com.solvelin.newhope.ui.dialog.ListDialog;
import com.hjq.base.BaseDialog;

import java.util.List;

final class SamePeriodChoiceListener  implements ListDialog.OnPickListener {
    final SamePeriodActivity activity;
    final List list;
    final String cowNum;

    SamePeriodChoiceListener( SamePeriodActivity activity,List list, String cowNum) {
        this.activity = activity;
        this.list = list;
        this.cowNum = cowNum;
    }

    @Override
    public void onPick(BaseDialog dialog, int position, Object o) {
        if (((String) list.get(position)).equals("配种")) {
            Intent intent = new Intent(activity.getActivity(), Mating.class);
            intent.putExtra("gdStyle", "1");
            intent.putExtra("cownum", cowNum);
            // The estrus-ready screen passes estrusType 1 here, and this screen passes 2.
            intent.putExtra("estrusType", 2);
            activity.startActivity(intent);
        }
    }
}
