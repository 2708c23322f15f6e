/*
 * Passes the cow number of the bean captured when its row was bound to the owning
 * GestationAdapter's CowClickListener when the row's cow-number text is tapped.
 */
package app.herd.adapter;

import android.view.View;

import com.solvelin.newhope.ui.bean.OrderCommonBean;

class GestationClickListener implements View.OnClickListener {
    final GestationAdapter outer;
    final OrderCommonBean.CowListBean.ListBean bean;

    GestationClickListener(GestationAdapter outer, OrderCommonBean.CowListBean.ListBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        outer.listener.onCowClick(bean.getCowNum());
    }
}
