/*
 * Makes shoeing.yhtzedit editable only while the switch it listens to is checked, enabling it on
 * check and disabling it on uncheck.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.widget.CompoundButton;

class YhtzSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final Shoeing shoeing;
    YhtzSwitchListener(Shoeing shoeing) {
        this.shoeing = shoeing;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            shoeing.yhtzedit.setEnabled(true);
        }else{
            shoeing.yhtzedit.setEnabled(false);
        }
    }
}
