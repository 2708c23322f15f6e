package app.herd.adapter;

import android.widget.CompoundButton;

import com.solvelin.newhope.ui.bean.DfqDetailsBean;

/**
 * Copies a row checkbox's state into the bean, so the bean, not the recycled view, keeps the
 * choice.
 */
class DfqCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DfqAdapter outer;
    final DfqDetailsBean.ListBean bean;

    DfqCheckListener(DfqAdapter outer, DfqDetailsBean.ListBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // bindRows attaches this after setting the initial state, so only changes made after
        // binding reach the bean here.
        // A tick of a row ends select-all or clear mode, so later binds show each bean again.
        outer.selectMode = 0;
        bean.setSelectStatus(isChecked);
    }
}
