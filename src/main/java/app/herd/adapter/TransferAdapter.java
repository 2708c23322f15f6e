package app.herd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.bean.OrderCommonBean;

import java.util.List;

/**
 * One grid cell per cow number of a bar group. Tapping a cell hands that cow's number to the
 * CowSelectListener, which opens the record screen for that one cow.
 */
public class TransferAdapter extends RecyclerView.Adapter<TransferAdapter.CowHolder> {
    private LayoutInflater inflater;
    private List<OrderCommonBean.CowListBean.ListBean> cows;
    private CowSelectListener listener;

    /**
     * selectMode is handed on by OrderCowAdapter as its screen gives it; the cells do not read it.
     */
    public TransferAdapter(Activity activity, List<OrderCommonBean.CowListBean.ListBean> cows, CowSelectListener listener, int selectMode) {
        this.inflater = LayoutInflater.from(activity);
        this.cows = cows;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so item_recycler's own layout size
        // applies.
        return new CowHolder(inflater.inflate(R.layout.item_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CowHolder holder, int position) {
        // The number is read at bind time, and each bind replaces the click, so a recycled cell
        // reports the cow it shows now.
        String cowNum = cows.get(position).getCowNum();
        holder.cowNumText.setText(cowNum);
        holder.itemView.setOnClickListener(view -> listener.onCowSelect(cowNum));
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return cows == null ? 0 : cows.size();
    }

    static class CowHolder extends RecyclerView.ViewHolder {
        TextView cowNumText;

        CowHolder(View itemView) {
            super(itemView);
            cowNumText = itemView.findViewById(R.id.alive_type_tv);
        }
    }
}
