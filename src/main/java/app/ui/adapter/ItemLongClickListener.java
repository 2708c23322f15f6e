/*
 * Long-click counterpart of ItemClickListener. It reads the holder's position when the press
 * happens, forwards the row view and position to TestListAdapter's listener, and consumes the
 * event.
 */
package app.ui.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final TestListAdapter.TestViewHolder holder;
    final TestListAdapter outer;

    ItemLongClickListener(TestListAdapter outer, TestListAdapter.TestViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    // 跟单击事件不同，如果事件处理完了需要返回true
    // 如果还需要底层继续处理该事件，则返回false
    @Override
    public boolean onLongClick(View v) {
        int position = holder.getAdapterPosition();
        outer.listener.onItemLongClick(holder.itemView, position);
        return true;
    }

}
