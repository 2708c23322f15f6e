/*
 * Lists one cow event per row, with the event time as the title and the event name as the body
 * text. CowEventAdapter creates one for each outer row with that group's event list, which this
 * adapter keeps by reference. setEvents swaps the list and refreshes every row.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.bean.TCowEventModel;

import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.TimeLineViewHolder> {

    private LayoutInflater inflater;
    /**
     * The list given by the caller, not a copy; getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<TCowEventModel> events;

    public TimeLineAdapter(Context context, List<TCowEventModel> arrayList) {
        inflater = LayoutInflater.from(context);
        this.events = arrayList;
    }
    public void setEvents(List<TCowEventModel> events1){
        // Clears the old list first when a different list is passed, so any other holder of the old
        // one, such as the caller that passed it in, sees it emptied.
        if (this.events != events1) {
            this.events.clear();
        }
        this.events=events1;
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public TimeLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's own width and height attributes are not
        // applied.
        return new TimeLineViewHolder(inflater.inflate(R.layout.item_time_line, null));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLineViewHolder holder, int position) {
        // Both texts are set on every bind, replacing whatever a recycled holder showed before.
        holder.getTitleView().setText(events.get(position).getEventTime());
        holder.getTextView().setText(events.get(position).getEventName());
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    class TimeLineViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView textView;

        /**
         * The views are looked up once per holder and reused for every later bind.
         */
        TimeLineViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_title);
            textView = itemView.findViewById(R.id.item_text);
        }

        public TextView getTextView() {
            return textView;
        }

        public TextView getTitleView() {
            return titleText;
        }
    }
}
