/*
 * Shows each group as its bar-group name above a nested RecyclerView that lays the group's cows
 * out in a four-column grid through a TransferAdapter. The CowSelectListener and selectMode given
 * at construction go unchanged to every TransferAdapter built in onBindViewHolder. selectMode has
 * no setter, so a different mode needs a new OrderCowAdapter. setCows does not notify the
 * RecyclerView, so callers must request a rebind after swapping the list.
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
import com.solvelin.newhope.ui.bean.OrderCommonBean;

import java.util.List;

public class OrderCowAdapter extends RecyclerView.Adapter<OrderCowAdapter.OrderCowHolder> {
    private LayoutInflater inflater;
    private List<OrderCommonBean.CowListBean> cows;
    private Activity activity;
    private CowSelectListener listener;
    /**
     * Fixed at construction and only handed on to TransferAdapter; this class does not interpret
     * its value.
     */
    private int selectMode;

    public OrderCowAdapter(Activity activity, List<OrderCommonBean.CowListBean> cows, CowSelectListener listener, int selectMode) {
        this.inflater = LayoutInflater.from(activity);
        this.cows = cows;
        this.activity = activity;
        this.listener = listener;
        this.selectMode = selectMode;
    }

    public void setCows(List<OrderCommonBean.CowListBean> cows) {
        this.cows = cows;
    }

    public List<OrderCommonBean.CowListBean> getCows() {
        return cows;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderCowHolder holder, int position) {
        // A null or empty group list clears the grid a recycled card last held.
        OrderCommonBean.CowListBean cowListBean = cows.get(position);
        holder.barGroupText.setText(cowListBean.getBarGroup());
        List<OrderCommonBean.CowListBean.ListBean> dfqCows = cowListBean.getList();
        holder.cowRecycler.setAdapter(null);
        if (dfqCows!=null){
            if (dfqCows.size()>0){
                // 指定列数
                int spanCount = 4;
                // 第一个参数是Context，第二个参数是列数
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
                holder.cowRecycler.setLayoutManager(gridLayoutManager);
                // Receives the group's list, the listener and the mode; OrderCowAdapter keeps no
                // reference to this inner adapter.
                TransferAdapter cowAdapter = new TransferAdapter(activity,dfqCows,listener,selectMode);
                holder. cowRecycler.setAdapter(cowAdapter);
            }
        }
    }

    @NonNull
    @Override
    public OrderCowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderCowHolder(inflater.inflate(R.layout.item_ssame_period, null));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than throwing.
        return cows == null ? 0 : cows.size();
    }

    static class OrderCowHolder extends RecyclerView.ViewHolder {
        private TextView barGroupText;
        private RecyclerView cowRecycler;
        private LinearLayout itemLayout;

        public OrderCowHolder(@NonNull View itemView) {
            super(itemView);
            barGroupText = itemView.findViewById(R.id.barGroup);
            cowRecycler = itemView.findViewById(R.id.cow_recycler);
            itemLayout = itemView.findViewById(R.id.item_ssame_period_layout);
            // Inflating with a null parent drops the layout's root params, so the card is given
            // full width and wrap-content height here.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemLayout.setLayoutParams(params);
        }
    }
}
