/*
 * Click listener for TestListAdapter rows. It reads the holder's adapter position at click time,
 * not at bind time, and passes the row view and that position to the adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

/**
 * 1.ItemClickListener   点击事件
 * 2.ItemLongClickListener   长按点击事件
 */
class ItemClickListener implements View.OnClickListener{
    final TestListAdapter.TestViewHolder holder;
    final TestListAdapter outer;

    ItemClickListener(TestListAdapter outer,TestListAdapter.TestViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        outer.listener.onItemClick(holder.itemView, position);

    }
}
