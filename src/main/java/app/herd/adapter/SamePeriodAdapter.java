/*
 * Shows synchronisation groups in a RecyclerView: each card carries its bar group name and a
 * nested four-column grid of that group's cow numbers. The outer bind gives each card a fresh
 * GridLayoutManager and a fresh CowGridAdapter over the group's list. The inner adapter is an
 * inner class, so it uses the outer inflater and listener, and a tap on any cell sends that cow's
 * number to the one CowClickListener. setGroups swaps the list, and the caller then has to notify
 * the adapter.
 */
package app.herd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.bean.TqzxBean;

import java.util.List;

/**
 * Compact synchronisation list: one card per bar group with a four-column grid of its cow
 * numbers. Tapping a number hands it to the CowClickListener (the cow card).
 */
public class SamePeriodAdapter extends RecyclerView.Adapter<SamePeriodAdapter.GroupHolder> {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * May be null, in which case getItemCount reports no cards.
     */
    private List<TqzxBean> groups;
    private CowClickListener listener;

    public SamePeriodAdapter(Activity activity, List<TqzxBean> groups, CowClickListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * Only the list reference is replaced; the caller notifies the adapter.
     */
    public void setGroups(List<TqzxBean> groups) {
        this.groups = groups;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(inflater.inflate(R.layout.item_ssame_period, null));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        TqzxBean group = groups.get(position);
        holder.barGroupText.setText(group.getBarGroup());
        // A new layout manager and adapter on every bind, because a recycled card may have shown
        // another group; four cells per line, so a group of 10 cows takes three lines of 4, 4 and
        // 2.
        holder.cowRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        holder.cowRecycler.setAdapter(new CowGridAdapter(group.getList()));
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        TextView barGroupText;
        RecyclerView cowRecycler;

        GroupHolder(View itemView) {
            super(itemView);
            barGroupText = itemView.findViewById(R.id.barGroup);
            cowRecycler = itemView.findViewById(R.id.cow_recycler);
            // Restores full width and wrap-content height, lost by inflating without a parent.
            itemView.findViewById(R.id.item_ssame_period_layout).setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The cow numbers of one group, one cell each. */
    class CowGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the group's list reference as given; a null list yields an empty grid.
         */
        private final List<TqzxBean.ListData> cows;

        CowGridAdapter(List<TqzxBean.ListData> cows) {
            this.cows = cows;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the grid with attach false, so the cell's own layout params apply;
            // the subclass is anonymous because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_recycler, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String cowNum = cows.get(position).getCowNum();
            ((TextView) holder.itemView.findViewById(R.id.alive_type_tv)).setText(cowNum);
            holder.itemView.setOnClickListener(view -> listener.onCowClick(cowNum));
        }

        @Override
        public int getItemCount() {
            return cows == null ? 0 : cows.size();
        }
    }
}
