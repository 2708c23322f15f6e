/*
 * Enables shoeing.zhtzedit while the watched box is checked and disables it when it is unchecked,
 * so that field can only be edited with its box ticked.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.widget.CompoundButton;

class ZhtzEditToggleListener implements CompoundButton.OnCheckedChangeListener {
    final Shoeing shoeing;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            shoeing.zhtzedit.setEnabled(true);
        } else {
            shoeing.zhtzedit.setEnabled(false);
        }
    }

    ZhtzEditToggleListener(Shoeing shoeing) {
        this.shoeing = shoeing;
    }
}
