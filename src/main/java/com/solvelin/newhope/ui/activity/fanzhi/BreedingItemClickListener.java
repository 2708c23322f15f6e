/*
 * Reacts to taps in the Mating screen's list. It takes the bullCows entry at the tapped position
 * and sets the sb_setting_sfxk bar's right text to "否" when that entry's controlF is "0",
 * otherwise "是".
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.view.View;
import android.widget.AdapterView;

import com.solvelin.newhope.ui.bean.getBullCows;

class BreedingItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Mating activity;

    BreedingItemClickListener(Mating mating) {
        super();
        this.activity = mating;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position beyond bullCows is ignored. A null entry or a null controlF leaves the text
        // unchanged.
        if (this.activity.bullCows.size() > position) {
            getBullCows bullCows1 = this.activity.bullCows.get(position);
            if (bullCows1 != null) {
                if (bullCows1.getControlF() == null) {
                    return;
                }
                if (this.activity.bullCows.get(position).getControlF().equals("0")) {
                    this.activity.sb_setting_sfxk.setRightText("否");
                } else {
                    this.activity.sb_setting_sfxk.setRightText("是");
                }
            }

        }
    }
}
