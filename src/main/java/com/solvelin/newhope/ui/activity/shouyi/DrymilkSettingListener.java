/*
 * Reacts to a pick on the Drymilk screen. Picking "是" makes yaomingbar and yongyaoliangbar
 * visible, and anything else hides them. The picked text goes to the SettingBar passed in at
 * construction, so one class can drive any bar.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.view.View;

import com.solvelin.newhope.ui.dialog.ListDialog.OnPickListener;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;

class DrymilkSettingListener implements OnPickListener<String> {
    final Drymilk activity;
    SettingBar settingBar;
    public DrymilkSettingListener(Drymilk activity, SettingBar settingBar) {
        this.activity = activity;
        this.settingBar = settingBar;
    }

    @Override
    public void onPick(BaseDialog dialog, int position, String item) {
        if(item.equals("是")){
            activity.yaomingbar.setVisibility((View.VISIBLE));
            activity.yongyaoliangbar.setVisibility((View.VISIBLE));
        }else {
            // INVISIBLE rather than GONE, so the hidden bars still take up their layout space.
            activity.yaomingbar.setVisibility((View.INVISIBLE));
            activity.yongyaoliangbar.setVisibility((View.INVISIBLE));
        }
        settingBar.setRightText(item);
    }
    @Override
    public void onCancel(BaseDialog dialog) {
    }
}
