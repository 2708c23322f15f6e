/*
 * Lists one cow per item, showing its number, bar name, lactation, herd and breed beside a
 * checkbox. Each bind reapplies selection: selectMode 1 or 2 forces the box and the bean's select
 * flag on or off, while 0 shows the bean's own flag. The checkbox listeners set selectMode back to
 * 0 and keep the bean flag and selectedPositions, a list of checked adapter positions, in step
 * with the box. A tap on the cow number passes that cow's number to the CowClickListener.
 */
package app.herd.adapter;

import android.annotation.SuppressLint;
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
import com.solvelin.newhope.ui.bean.GdDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情适配器
 */
public class GdDetailAdapter extends RecyclerView.Adapter<GdDetailAdapter.GdDetailHolder> {
    private LayoutInflater inflater;
    private List<GdDetailModel.CowListBean> cowList;
    private Activity activity;
    /**
     * Public and read on every bind; it stays 1 or 2 until a checkbox click, a check change or a
     * caller sets it to 0.
     */
    public int selectMode = 0;//0 单选     1 全选     2 清除
    /**
     * Adapter positions of boxes checked by the user; each value is held at most once, and any
     * bind in mode 1 or 2 empties the list.
     */
    private List<Integer> selectedPositions;
    private CowClickListener listener;

    public GdDetailAdapter(Activity activity, List<GdDetailModel.CowListBean> cowList, CowClickListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.cowList = cowList;
        this.activity = activity;
        this.listener = listener;
        selectedPositions = new ArrayList<>();
    }

    public void setCowList(List<GdDetailModel.CowListBean> cowList) {
        this.cowList = cowList;
    }

    public List<GdDetailModel.CowListBean> getCowList() {
        return cowList;
    }

    @Override
    public void onBindViewHolder(@NonNull GdDetailHolder holder, int position) {
        GdDetailModel.CowListBean cowListBean = cowList.get(position);
        if (cowListBean == null) return;
        // Alternates by adapter position: odd positions such as 3 get order_item_bg, even ones
        // such as 4 get white.
        if (position % 2 == 1) {
            holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.order_item_bg));
        } else {
            holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        // Detaches the listener left by this recycled holder's previous bind, which captured
        // another bean and position. Without this, setChecked below would fire it, writing this
        // state into that other cow and resetting selectMode.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (selectMode == 1) {
            selectedPositions.clear();
            holder.checkBox.setChecked(true);
            cowListBean.setSelect(true);
        } else if (selectMode == 2) {
            selectedPositions.clear();
            holder.checkBox.setChecked(false);
            cowListBean.setSelect(false);
        } else {
            if (selectedPositions != null) {
                boolean isChecked = cowListBean.isSelect();
                holder.checkBox.setChecked(isChecked);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        holder.cowNumText.setText(cowListBean.getCowNum());
        holder.barNameText.setText(cowListBean.getBarName());
        holder.lactationText.setText(cowListBean.getLactation());
        holder.herdNameText.setText(cowListBean.getHerdName());
        holder.breedsText.setText(cowListBean.getBreedsName());
        //详情
        holder.cowNumText.setOnClickListener(view -> {
            listener.onCowClick(cowListBean.getCowNum());
        });
        //点击复选框回到单选模式
        holder.checkBox.setOnClickListener(view -> {
            selectMode = 0;
        });
        // Captures this bind's position; checking the box at position 5 adds 5 once, and
        // unchecking removes it.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            selectMode = 0;
            cowListBean.setSelect(isChecked);
            if (isChecked) {
                if (!selectedPositions.contains(new Integer(position))) {
                    selectedPositions.add(new Integer(position));
                }
            } else {
                if (selectedPositions.contains(new Integer(position))) {
                    // Passing an Integer calls remove(Object), which deletes the value 5 rather
                    // than the element at index 5 as remove(int) would.
                    selectedPositions.remove(new Integer(position));
                }
            }
        });
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public GdDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The null parent drops the layout's root params, which GdDetailHolder replaces;
        // SuppressLint silences the lint warning about inflating without a parent.
        return new GdDetailHolder(inflater.inflate(R.layout.item_order_detail, null));
    }

    @Override
    public int getItemCount() {
        return cowList.size();
    }

    class GdDetailHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        private TextView cowNumText, barNameText, lactationText, herdNameText, breedsText;
        AppCompatCheckBox checkBox;

        GdDetailHolder(View itemView) {
            super(itemView);
            cowNumText = itemView.findViewById(R.id.cowNum);
            barNameText = itemView.findViewById(R.id.ns);
            lactationText = itemView.findViewById(R.id.tc);
            herdNameText = itemView.findViewById(R.id.nqzt);
            breedsText = itemView.findViewById(R.id.fzzt);
            rowLayout = itemView.findViewById(R.id.item_od_layout);

            checkBox = itemView.findViewById(R.id.item_checkBox);
            // Restores full width and wrap-content height lost by inflating with a null parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayout.setLayoutParams(params);
        }
    }
}
