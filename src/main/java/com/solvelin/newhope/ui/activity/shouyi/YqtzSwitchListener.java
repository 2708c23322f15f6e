/*
 * Ties shoeing.yqtzedit to a switch: the field is enabled whenever the switch is checked and
 * disabled whenever it is unchecked, following each change.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.widget.CompoundButton;

class YqtzSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final Shoeing shoeing;

    YqtzSwitchListener(Shoeing shoeing) {
        this.shoeing = shoeing;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            shoeing.yqtzedit.setEnabled(true);
        }else{
            shoeing.yqtzedit.setEnabled(false);
        }
    }
}
