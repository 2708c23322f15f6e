/*
 * Shows groups of cows, each as a group-name heading above a vertical stack of cow rows that
 * bindRows inflates afresh on every bind. Each row shows the bean's dates and names and colours
 * the oestrus date by days since the operate date. Each row also gets a DfqCheckListener and a
 * DfqClickListener bound to its bean. Selection lives in each bean's select status. The public
 * selectMode makes binds force every row on (1) or off (2) until a caller or DfqCheckListener sets
 * it back to 0. Neither setDfqList nor a selectMode change notifies the RecyclerView, so the
 * caller must request a rebind.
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

import app.support.PickerUtils;

import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.bean.DfqDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class DfqAdapter extends RecyclerView.Adapter<DfqAdapter.DfqHolder> {
    private LayoutInflater inflater;
    private List<DfqDetailsBean> dfqList;
    private Activity activity;
    /**
     * Package-private so DfqClickListener can reach it through its adapter reference.
     */
    CowClickListener listener;
    //保存选中的checkbox状态
    private List<Integer> selectedPositions;
    /**
     * Read on every bind. It stays at 1 or 2 until a caller or a row's tick sets it back, so
     * until then each rebind keeps forcing all rows on or off.
     */
    public int selectMode = 0;//0 单选     1 全选     2 清除

    public DfqAdapter(Activity activity, List<DfqDetailsBean> dfqList, CowClickListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.dfqList = dfqList;
        this.listener = listener;
        selectedPositions = new ArrayList<>();
    }

    public List<DfqDetailsBean> getDfqList() {
        return dfqList;
    }

    public void setDfqList(List<DfqDetailsBean> dfqList) {
        this.dfqList = dfqList;
    }

    @Override
    public void onBindViewHolder(@NonNull DfqHolder holder, int position) {
        DfqDetailsBean dfqBean = dfqList.get(position);
        if(dfqBean==null) return;
        holder.rowContainer.removeAllViews();
        holder.nameText.setText(dfqBean.getBarGroup());


        List<DfqDetailsBean.ListBean> dfqCows = dfqBean.getList();
        holder.rowContainer.removeAllViews();
        bindRows(holder, dfqCows,position);
    }

    @NonNull
    @Override
    public DfqHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DfqHolder(inflater.inflate(R.layout.item_estrus_ready, null));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return dfqList == null ? 0 : dfqList.size();
    }

    /**
     * position is the group's adapter position, not the row's. In mode 0 each row shows its
     * bean's selection.
     */
    private void bindRows(@NonNull DfqHolder holder, List<DfqDetailsBean.ListBean> dfqCows, int position) {
        for (int k = 0; k < dfqCows.size(); k++) {
            DfqDetailsBean.ListBean bean = dfqCows.get(k);
            // days stays 0 when there is no operate date, and 0 falls inside neither colour band
            // below.
            int days = 0;
            if (bean.getOperateDate() != null && !bean.getOperateDate().isEmpty()) {
                days = PickerUtils.daysBetween(bean.getOperateDate(), PickerUtils.getCurrentDate());
            }
            // A fresh row view per cow on every bind means nothing from a recycled holder's
            // earlier rows carries over, at the cost of inflating every row again.
            View row = inflater.inflate(R.layout.item_er_view, null);
            AppCompatCheckBox checkBox = row.findViewById(R.id.item_checkBox);
            TextView fqrq = row.findViewById(R.id.fqrq);
            TextView cowNum = row.findViewById(R.id.cowNum);
            TextView chts = row.findViewById(R.id.chts);
            TextView tq = row.findViewById(R.id.tq);
            TextView zz = row.findViewById(R.id.zz);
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
            fqrq.setText(bean.getOestrusDate());
            // Only a non-null step name that is blank after trimming gets the placeholder; a null
            // name goes to the else branch and is set as is.
            if (bean.getStepName() != null && bean.getStepName().trim().isEmpty()) {
                tq.setText("无");
            } else {
                tq.setText(bean.getStepName());
            }
            chts.setText(bean.getLactName());
            cowNum.setText(bean.getCowNum());
            zz.setText(bean.getSymptomName());
            // Bands by days: 9, 10 or 11 turn the date green, and 12 or more turn it red. 8 or
            // less keeps the layout's default colour, because the row was just inflated.
            if (days > 8 && days < 12) {
                fqrq.setTextColor(activity.getResources().getColor(R.color.green));
            } else if (days >= 12) {
                fqrq.setTextColor(activity.getResources().getColor(R.color.red));
            }

            holder.rowContainer.addView(row);
            // Stripes count from k within the group, so every group's first row is colorLine
            // whatever the group's adapter position; rows 0 and 2 get colorLine, row 1 white.
            if (k % 2 == 0) {
                row.setBackgroundResource(R.color.colorLine);
            } else {
                row.setBackgroundResource(R.color.white);
            }
            // Attached only after setChecked, so forcing the box in mode 1 or 2 does not fire
            // DfqCheckListener. If it fired, selectMode would drop to 0 partway through and later
            // rows in this and other groups would go unforced.
            checkBox.setOnCheckedChangeListener(new DfqCheckListener(this, bean));
            // Only the cow-number text is clickable; DfqClickListener sends this bean's cow number
            // to listener.
            cowNum.setOnClickListener(new DfqClickListener(this, bean));
        }
    }

    static class DfqHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        TextView nameText;
        LinearLayout rowContainer;

        DfqHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_es_layout);
            rowContainer = itemView.findViewById(R.id.add_linearLayout);
            nameText = itemView.findViewById(R.id.ns_name);
            // Inflating with a null parent drops the layout's root params, so the holder sets full
            // width and wrap-content height itself.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rootLayout.setLayoutParams(params);
        }
    }
}
