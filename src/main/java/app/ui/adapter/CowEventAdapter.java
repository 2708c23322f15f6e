/*
 * Shows a cow's events grouped by lactation. Each outer row shows a lactation number label and
 * holds a nested RecyclerView, whose TimeLineAdapter lists that group's events. The adapter keeps
 * the caller's list by reference, and setCowEvents swaps it and refreshes every row. Row views
 * come from item_cow_even, and each holder gets its timeline decoration once, when it is created.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.other.TimelineItemDecoration;
import com.solvelin.newhope.ui.bean.CowEventBean;

import java.util.List;

/**
 * 母牛事件外层Adapter
 */

public class CowEventAdapter extends RecyclerView.Adapter<CowEventAdapter.CowEventViewHolder> {
    private LayoutInflater inflater;
    /**
     * The caller's list itself, not a copy, so outside edits to it appear on the next refresh.
     */
    private List<CowEventBean> cowEvents;
    private Context context;

    /**
     * 初始化 数据
     *
     * @param context         上下文环境
     * @param cowEventBeanArrayList 初始化需要展示的数据
     */
    public CowEventAdapter(Context context, List<CowEventBean> cowEventBeanArrayList) {
        inflater = LayoutInflater.from(context);
        this.cowEvents = cowEventBeanArrayList;
        this.context = context;
    }
    public void setCowEvents(List<CowEventBean> list){
        // A different list first empties the current one, which is the list the constructor or an
        // earlier call received; the same list skips the clear and only refreshes.
        if (this.cowEvents != list) {
            this.cowEvents.clear();
        }
        this.cowEvents=list;
        notifyDataSetChanged();
    }
    /**
     * 创建布局、并初始化内部View
     *
     * @param parent   父视图
     * @param viewType 创建布局的类型
     * @return ViewHolder
     */
    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public CowEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's own width and height attributes are not
        // applied.
        return new CowEventViewHolder(inflater.inflate(R.layout.item_cow_even, null));
    }

    /**
     * 需要适配的总数量
     *
     * @return 数据的多少
     */
    @Override
    public int getItemCount() {
        return cowEvents.size();
    }

    /**
     * 绑定布局中的数据ID，给布局中的View设置数据
     *
     * @param holder   Holder
     * @param position 数据位置
     */
    @Override
    public void onBindViewHolder(@NonNull CowEventViewHolder holder, int position) {
        CowEventBean bean = cowEvents.get(position);
        holder.lactationText.setText(context.getResources().getString(R.string.lactation_num, bean.getLactation()));

        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // keeps the previous group's events.
        LinearLayoutManager assetLayoutManager=new LinearLayoutManager(context);
        holder.eventList.setLayoutManager(assetLayoutManager);
        holder.eventList.setHasFixedSize(true);
        TimeLineAdapter timeLineAdapter = new TimeLineAdapter(context, bean.getEvenData());
        holder.eventList.setAdapter(timeLineAdapter);
    }

    /**
     * 创建ViewHolder
     * 功能：持有itemView中的控件
     */
    class CowEventViewHolder extends RecyclerView.ViewHolder {
        private TextView lactationText;
        private RecyclerView eventList;

        CowEventViewHolder(View itemView) {
            super(itemView);
            this.lactationText = itemView.findViewById(R.id.lactation_num);
            this.eventList = itemView.findViewById(R.id.recycler);
            // Added in the constructor, not in onBindViewHolder, so reused holders don't stack one
            // extra decoration per bind.
            eventList.addItemDecoration(new TimelineItemDecoration(context));
        }

    }
}
