/*
 * Enables shoeing.zqtzedit while the watched box is checked and disables it when it is unchecked,
 * so that field can only be edited with its box ticked.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.widget.CompoundButton;

class ZqtzEditToggleListener implements CompoundButton.OnCheckedChangeListener {
    final Shoeing shoeing;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            shoeing.zqtzedit.setEnabled(true);
        } else {
            this.shoeing.zqtzedit.setEnabled(false);
        }
    }

    ZqtzEditToggleListener(Shoeing shoeing) {
        this.shoeing = shoeing;
    }
}
