/*
 * Shows the picked prescription on sb_setting_cf and loads its drugs. Each CflcBean whose
 * getCflc() equals the item clears yp_layout and calls loadDrugList with that bean's getLcid().
 */
package com.solvelin.newhope.ui.activity.shouyi;

import com.solvelin.newhope.ui.bean.CflcBean;
import com.solvelin.newhope.ui.dialog.ListDialog.OnPickListener;
import com.hjq.base.BaseDialog;

class HealthcareCflcListener implements OnPickListener<String> {
    final Healthcare activity;

    HealthcareCflcListener(Healthcare activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(BaseDialog dialog, int position, String item) {
        activity.sb_setting_cf.setRightText(item);
        // With no match, the drug views stay as they were. With duplicate names, each match clears
        // yp_layout and loads again.
        for (CflcBean bean : activity.cflcList){
            if (item.equals(bean.getCflc())){
                activity.yp_layout.removeAllViews();
                activity.loadDrugList(bean.getLcid());
            }
        }
    }

    @Override
    public void onCancel(BaseDialog dialog) {
    }
}
