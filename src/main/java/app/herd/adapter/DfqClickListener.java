/*
 * Sends the cow number of the bean captured at bind time to the owning DfqAdapter's
 * CowClickListener when the row's cow-number text is tapped.
 */
package app.herd.adapter;

import android.view.View;

import com.solvelin.newhope.ui.bean.DfqDetailsBean;

class DfqClickListener implements View.OnClickListener {
    final DfqAdapter outer;
    final DfqDetailsBean.ListBean bean;

    DfqClickListener(DfqAdapter outer, DfqDetailsBean.ListBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        outer.listener.onCowClick(bean.getCowNum());
    }
}
