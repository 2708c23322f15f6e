package com.solvelin.newhope.ui.activity.duniu;

import com.solvelin.newhope.ui.dialog.ListDialog;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;

/**
 * After a litter type (同胞数) is picked, this shows the choice on the given setting bar and
 * rebuilds the calf bar rows for that litter type.
 */
class CalvingOptionPickListener implements ListDialog.OnPickListener<String> {
   final Calving_new activity;
   final SettingBar settingBar;

   CalvingOptionPickListener(Calving_new activity, SettingBar settingBar) {
      this.activity = activity;
      this.settingBar = settingBar;
   }

   @Override
   public void onPick(BaseDialog dialog, int position, String option) {
      this.settingBar.setRightText(option);
      this.activity.buildCalfBars(option);
   }

   @Override
   public void onCancel(BaseDialog dialog) {
   }
}
