/*
 * Shows groups of cows under a group-name heading, with each group's cows as rows that bindRows
 * inflates into a vertical container on every bind. Each row shows the cow number, the lactation
 * and the getChts, getZcqk and getTy values. Each row is striped within its group and given a
 * UterusCheckListener and a UterusClickListener tied to its bean. Selection is kept in each bean's
 * select status. The public selectMode forces every bound row on (1) or off (2) until
 * UterusCheckListener or a caller returns it to 0. setCowList and mode changes do not notify the
 * RecyclerView, so the caller must trigger a rebind.
 */
package app.herd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.bean.OrderCommonBean;

import java.util.ArrayList;
import java.util.List;

public class UterusAdapter extends RecyclerView.Adapter<UterusAdapter.UterusHolder> {
    private LayoutInflater inflater;
    private List<OrderCommonBean.CowListBean> cowList;
    private Activity activity;
    /**
     * Package-private so UterusClickListener can reach it through its adapter reference.
     */
    CowClickListener listener;
    //保存选中的checkbox状态
    private List<Integer> selectedPositions;
    /**
     * Checked on every bind. While it is 1 or 2, every rebind forces all rows on or off until a
     * caller or a row's tick resets it.
     */
    public int selectMode = 0;//0 单选     1 全选     2 清除

    public UterusAdapter(Activity activity, List<OrderCommonBean.CowListBean> cowList, CowClickListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.cowList = cowList;
        this.activity = activity;
        this.listener = listener;
        selectedPositions = new ArrayList<>();
    }

    public List<OrderCommonBean.CowListBean> getCowList() {
        return cowList;
    }

    public void setCowList(List<OrderCommonBean.CowListBean> cowList) {
        this.cowList = cowList;
    }

    @Override
    public void onBindViewHolder(@NonNull UterusHolder holder, int position) {
        OrderCommonBean.CowListBean cowListBean = cowList.get(position);
        if(cowListBean ==null) return;
        holder.rowContainer.removeAllViews();
        holder.nameText.setText(cowListBean.getBarGroup());


        List<OrderCommonBean.CowListBean.ListBean> dfqCows = cowListBean.getList();
        holder.rowContainer.removeAllViews();
        bindRows(holder, dfqCows,position);
    }

    @NonNull
    @Override
    public UterusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UterusHolder(inflater.inflate(R.layout.item_estrus_ready, null));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than throwing.
        return cowList == null ? 0 : cowList.size();
    }

    /**
     * position is the group's adapter position. In mode 0 each row shows its bean's selection.
     */
    private void bindRows(@NonNull UterusHolder holder, List<OrderCommonBean.CowListBean.ListBean> dfqCows, int position) {
        for (int k = 0; k < dfqCows.size(); k++) {
            OrderCommonBean.CowListBean.ListBean bean = dfqCows.get(k);
            // A fresh row per cow on every bind, so nothing from a recycled holder's earlier rows
            // carries over.
            View row = inflater.inflate(R.layout.item_order_uterus, null);
            AppCompatCheckBox checkBox = row.findViewById(R.id.item_checkBox);
            TextView cowNum = row.findViewById(R.id.cowNum);
            TextView parity = row.findViewById(R.id.parity);
            TextView daysPostpartum = row.findViewById(R.id.days_postpartum);
            TextView prematureDelivery = row.findViewById(R.id.premature_delivery);
            TextView afterbirth = row.findViewById(R.id.afterbirth);
            //全选或者清除
            if (selectMode == 1) {
                selectedPositions.clear();
                checkBox.setChecked(true);
                bean.setSelectStatus(true);
            } else if (selectMode == 2) {
                selectedPositions.clear();
                checkBox.setChecked(false);
                bean.setSelectStatus(false);
            } else {
                if (selectedPositions != null) {
                    boolean isChecked = bean.isSelectStatus();
                    checkBox.setChecked(isChecked);
                } else {
                    checkBox.setChecked(false);
                }
            }
            cowNum.setText(bean.getCowNum());
            parity.setText(bean.getLactation());
            daysPostpartum.setText(bean.getChts());
            prematureDelivery.setText(bean.getZcqk());
            afterbirth.setText(bean.getTy());

            holder.rowContainer.addView(row);
            // Stripe index k restarts in each group, so rows 0 and 2 of every group get colorLine
            // and row 1 gets white.
            if (k % 2 == 0) {
                row.setBackgroundResource(R.color.colorLine);
            } else {
                row.setBackgroundResource(R.color.white);
            }
            // Attached after setChecked, so forcing the box in mode 1 or 2 does not fire it. If it
            // fired, selectMode would drop to 0 and later rows would go unforced.
            checkBox.setOnCheckedChangeListener(new UterusCheckListener(this, bean));
            // Only the cow-number text reports a tap, carrying this bean's cow number to listener.
            cowNum.setOnClickListener(new UterusClickListener(this, bean));
        }
    }

    static class UterusHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        TextView nameText;
        LinearLayout rowContainer;

        UterusHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_es_layout);
            rowContainer = itemView.findViewById(R.id.add_linearLayout);
            nameText = itemView.findViewById(R.id.ns_name);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Restores full width and wrap-content height lost by inflating with a null parent.
            rootLayout.setLayoutParams(params);
        }
    }
}
