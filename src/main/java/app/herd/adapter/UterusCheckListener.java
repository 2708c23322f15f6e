package app.herd.adapter;

import android.widget.CompoundButton;

import com.solvelin.newhope.ui.bean.OrderCommonBean;

/**
 * Copies a uterus-check row checkbox into the bean's select status, so the choice survives
 * rebinding.
 */
class UterusCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UterusAdapter outer;
    final OrderCommonBean.CowListBean.ListBean bean;

    UterusCheckListener(UterusAdapter outer, OrderCommonBean.CowListBean.ListBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Attached after bindRows sets the initial state, so only changes made after binding
        // arrive here.
        // A tick of a row ends select-all or clear mode, so later binds show each bean again.
        outer.selectMode = 0;
        bean.setSelectStatus(isChecked);
    }
}
