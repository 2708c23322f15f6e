package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.other.CheckableLayout;
import com.solvelin.newhope.other.OnItemActionListener;
import com.solvelin.newhope.ui.activity.fanzhi.Gestation;
import com.solvelin.newhope.ui.bean.TestBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.TestViewHolder> {

    OnItemActionListener listener;
    private List<TestBean> tests = new ArrayList<>();

    private Context context;

    public TestListAdapter(Context context,List<TestBean> lists) {
        this.context = context;
        // Keeps the caller's list, so the empty list above is replaced and addTests writes into
        // the caller's list.
        tests=lists;
    }

    public void setListener(OnItemActionListener listener){
        this.listener = listener;
    }

    public void addTests(List<TestBean> lists) {
        // Null or empty input is ignored and no refresh is triggered.
        if (lists != null && lists.size() > 0) {
            tests.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /** Shows the list as it is now. */
    public void refresh() {
        notifyDataSetChanged();
    }

    //主要作用就是返回ViewHolder
    @NonNull
    @Override
    public TestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context if a null one was passed in.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_recycler, parent, false);
        return new TestViewHolder(view);
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     * This method should update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given position
     * 映射数据到指定的view上面
     *
     * 将position上的数据映射到holder的ItemView上面
     * @param holder   Holder
     * @param position 数据位置
     */
    @Override
    public void onBindViewHolder(@NonNull TestViewHolder holder, int position) {
        // The value in set is never used in this method.
        Set<Integer>  set=Gestation.idSet;
        TestBean bean = tests.get(position);
        holder.aliveTypeText.setText(bean.getTagId());
        // Listeners are attached only if one was set before binding; rows bound earlier get none.
        if (listener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this,holder));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this,holder));
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor.
        return tests != null ? tests.size() : 0;
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     * 持有Views的类
     */
    class TestViewHolder extends RecyclerView.ViewHolder {
        //每个布局控件
        CheckableLayout rootLayout;
        TextView aliveTypeText;

        public TestViewHolder(@NonNull View view) {
            super(view);
            aliveTypeText = view.findViewById(R.id.alive_type_tv);
            rootLayout = view.findViewById(R.id.root_layout);
        }
    }
}
