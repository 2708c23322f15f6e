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
import com.solvelin.newhope.ui.bean.TqzxBean;

import java.util.List;

/**
 * Full synchronisation list: one card per bar group, with a row per cow showing its number,
 * lactation, current step and plan. A row's box keeps its choice in the row's selectStatus, which
 * the screen's bottom button reads to mark the steps done; a tap on the number opens the cow card.
 */
public class EstrusAdapter extends RecyclerView.Adapter<EstrusAdapter.GroupHolder> {
    private LayoutInflater inflater;
    private List<TqzxBean> items;
    private CowClickListener clickListener;
    /**
     * 1 ticks every row and 2 clears every row on each bind; a tap on a row's box sets it back to
     * 0, where each box shows its row's own choice.
     */
    public int mode = 0;

    public EstrusAdapter(Activity activity, List<TqzxBean> items, CowClickListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.clickListener = listener;
    }

    public List<TqzxBean> getItems() {
        return items;
    }

    /**
     * Only the list reference is replaced; the caller notifies the adapter.
     */
    public void setItems(List<TqzxBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's size attributes are dropped; GroupHolder sets
        // them again.
        return new GroupHolder(inflater.inflate(R.layout.item_estrus_ready, null));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        // The mode stays at 1 or 2 after this loop, so every later bind resets all rows until a
        // box is tapped. A mode change shows only after the caller notifies the adapter.
        if (mode == 1 || mode == 2) {
            // Every row of every group, so groups not on screen are ticked or cleared too.
            for (TqzxBean each : items) {
                // A group whose list is null has no rows to set.
                for (int k = 0; each.getList() != null && k < each.getList().size(); k++) {
                    each.getList().get(k).setSelectStatus(mode == 1);
                }
            }
        }
        // The list is not null here, because getItemCount gives 0 for null.
        TqzxBean group = items.get(position);
        holder.nameText.setText(group.getBarGroup());
        // The holder is recycled between groups, so old rows are cleared before this group's rows
        // are added.
        holder.rowContainer.removeAllViews();
        List<TqzxBean.ListData> cows = group.getList();
        for (int k = 0; cows != null && k < cows.size(); k++) {
            TqzxBean.ListData cow = cows.get(k);
            View row = inflater.inflate(R.layout.item_tq_view, holder.rowContainer, false);
            AppCompatCheckBox checkBox = row.findViewById(R.id.item_checkBox);
            checkBox.setChecked(cow.isSelectStatus());
            TextView cowNum = row.findViewById(R.id.cowNum);
            cowNum.setText(cow.getCowNum());
            ((TextView) row.findViewById(R.id.tc)).setText(String.valueOf(cow.getLactation()));
            ((TextView) row.findViewById(R.id.tq)).setText(cow.getStepName());
            ((TextView) row.findViewById(R.id.plan)).setText(cow.getPlanName());
            // The stripes count from each group's first row: even rows get colorLine and odd rows
            // get white.
            row.setBackgroundResource(k % 2 == 0 ? R.color.colorLine : R.color.white);
            holder.rowContainer.addView(row);

            // Attached after the initial state, so setting the box during bind does not call back.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // A manual tap leaves the tick-all or clear-all mode, so later binds keep each
                // row's own choice.
                mode = 0;
                cow.setSelectStatus(isChecked);
            });
            // The number is taken from the row as bound, not from its position.
            cowNum.setOnClickListener(view -> clickListener.onCowClick(cow.getCowNum()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no groups.
        return items == null ? 0 : items.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        LinearLayout rowContainer;

        GroupHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ns_name);
            rowContainer = itemView.findViewById(R.id.add_linearLayout);
            // Restores full width and wrap-content height, lost by inflating without a parent.
            itemView.findViewById(R.id.item_es_layout).setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
