/*
 * Binds a list of reports to RecyclerView rows, each showing the report's icon resource and its
 * name, and reports a row tap to the listener given at construction, passing the report's name.
 * refresh swaps in a new list and redraws every row; a null list shows no rows.
 */
package base.core.lib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.bean.ReportsListBean;

import java.util.List;

/**
 * The report list: a row per report with its icon and title. Tapping a row hands the title to
 * the OnReportClickListener.
 */
public class ReportsListAdapter extends RecyclerView.Adapter<ReportsListAdapter.ReportHolder> {
    private final Context context;
    private List<ReportsListBean> reports;
    private final OnReportClickListener listener;

    public ReportsListAdapter(Context context, List<ReportsListBean> reports, OnReportClickListener listener) {
        this.context = context;
        this.reports = reports;
        this.listener = listener;
    }

    /** Shows the given reports. */
    public void refresh(List<ReportsListBean> reports) {
        this.reports = reports;
        // Redraws all rows, since the new list may differ from the old one in any way.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportHolder(LayoutInflater.from(context).inflate(R.layout.item_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportHolder holder, int position) {
        ReportsListBean bean = reports.get(position);
        // getImg is used as a drawable resource id.
        holder.iconView.setImageResource(bean.getImg());
        holder.nameText.setText(bean.getName());
        // The bean is captured on each bind, so a recycled row reports the report it shows now,
        // not one it showed before.
        holder.itemView.setOnClickListener(view -> listener.onReportClick(bean.getName()));
    }

    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
    }

    public interface OnReportClickListener {
        void onReportClick(String name);
    }

    static class ReportHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameText;

        ReportHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.report_icon);
            nameText = itemView.findViewById(R.id.report_name);
        }
    }
}
