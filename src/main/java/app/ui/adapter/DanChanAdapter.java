/*
 * Lists single-lactation milking records as a striped table. Row 0 is styled as a header with
 * title-colored text. Each later row shows the date, a day value in red and three more values from
 * SingleChanBean. When the list holds exactly one item, the bound row shows the empty-data text.
 * Every bind resets the background, visibility and colors, because holders are recycled across
 * positions.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.bean.SingleChanBean;

import java.util.List;

public class DanChanAdapter extends RecyclerView.Adapter<DanChanAdapter.DanChanViewHolder> {
    private LayoutInflater inflater;
    /**
     * Kept by reference; setDanChanList replaces it without clearing or copying, then refreshes
     * every row.
     */
    private List<SingleChanBean> danChanList;
    private Context context;

    /**
     * 初始化 数据
     * @param context
     * @param danChanList
     */
    public DanChanAdapter(Context context, List<SingleChanBean> danChanList) {
        inflater=LayoutInflater.from(context);
        this.danChanList=danChanList;
        this.context=context;
    }
    public void setDanChanList(List<SingleChanBean> list){
        this.danChanList=list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DanChanViewHolder holder, int position) {
        // Example: position 0 gets danchan_bg, 1 gets white and 2 gets danchan_bg, so stripes
        // alternate starting with the shaded row.
        if(position%2==1){
            holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {
            holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.danchan_bg));
        }
        // With exactly one item, the only row is the header-styled row 0 and the empty-data text
        // shows; any other size hides it, which also resets recycled rows.
        if(danChanList.size()==1){
            holder.emptyText.setVisibility(View.VISIBLE);
        }else {
            holder.emptyText.setVisibility(View.GONE);
        }
        // Both branches set all five colors, so a holder moved between header and data positions
        // keeps no stale color.
        if(position==0){
            holder.milkingDate.setTextColor(context.getResources().getColor(R.color.title_color));
            holder.milkDay.setTextColor(context.getResources().getColor(R.color.title_color));
            holder.milkOne.setTextColor(context.getResources().getColor(R.color.title_color));
            holder.milkTwo.setTextColor(context.getResources().getColor(R.color.title_color));
            holder.milkThree.setTextColor(context.getResources().getColor(R.color.title_color));
        }else {
            holder.milkingDate.setTextColor(context.getResources().getColor(R.color.text_black));
            // The day column is the only data column drawn in red.
            holder.milkDay.setTextColor(context.getResources().getColor(R.color.text_red));
            holder.milkOne.setTextColor(context.getResources().getColor(R.color.text_black));
            holder.milkTwo.setTextColor(context.getResources().getColor(R.color.text_black));
            holder.milkThree.setTextColor(context.getResources().getColor(R.color.text_black));
        }
        // Texts come from the bean at the same position, so row 0 shows the first item's values in
        // header colors.
        SingleChanBean bean=danChanList.get(position);
        holder.milkingDate.setText(bean.getMilkingdate());
        holder.milkDay.setText(bean.getMilkDay());
        holder.milkOne.setText(bean.getMilkOne());
        holder.milkTwo.setText(bean.getMilkTwo());
        holder.milkThree.setText(bean.getMilkThree());
    }

    /**
     * 映射
     * @param parent
     * @param viewType
     * @return
     */
    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public DanChanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's own width and height attributes are not
        // applied.
        return new DanChanViewHolder(inflater.inflate(R.layout.item_danchan,null));
    }

    @Override
    public int getItemCount() {
        return danChanList.size();
    }

    /**
     * 持有条目中的控件
     */
    class DanChanViewHolder extends RecyclerView.ViewHolder{

        private TextView milkingDate;
        private TextView milkDay;
        private TextView milkOne;
        private TextView milkTwo;
        private TextView milkThree;
        LinearLayout rowLayout;
        TextView emptyText;
        DanChanViewHolder(View itemView){
            super(itemView);
            milkingDate = itemView.findViewById(R.id.cnrq);
            milkDay = itemView.findViewById(R.id.dtnl);
            milkOne = itemView.findViewById(R.id.ycnl);
            milkTwo = itemView.findViewById(R.id.ecnl);
            milkThree = itemView.findViewById(R.id.scnl);
            rowLayout = itemView.findViewById(R.id.item_danChan_layout);
            emptyText = itemView.findViewById(R.id.not_data);
            // With the item inflated without a parent, this sets the row layout to its parent's
            // width and its content's height.
            rowLayout.setLayoutParams(new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }
}
