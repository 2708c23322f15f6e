/*
 * After the user confirms in a dialog, removes one entry from the list behind an adapter and
 * refreshes the adapter. It then updates a count label: the label is hidden when the list is
 * empty, and otherwise shows a formatted count whose character at offset 3 is drawn red. Cancel
 * does nothing.
 */
package app.support;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.TestListAdapter;

import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.dialog.ConfirmDialog;
import com.hjq.base.BaseDialog;

import java.util.List;

final class RemoveItemConfirmListener implements ConfirmDialog.ConfirmListener {
    final List items;
    final int position;
    final TestListAdapter adapter;
    final TextView textView;
    final Context context;

    RemoveItemConfirmListener(List items, int position, TestListAdapter adapter, TextView textView, Context context) {
        this.items = items;
        this.position = position;
        this.adapter = adapter;
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        // position was fixed when the listener was built, and with an int argument the raw List
        // removes by index, not by value.
        items.remove(position);
        adapter.notifyDataSetChanged();

        if (items.size() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            //设置文本内容
            String num = context.getResources().getString(R.string.cattle_num, items.size());
            SpannableStringBuilder style = new SpannableStringBuilder(num);
            int color = 0xffff0000;
            // Colours exactly one character, offsets 3 to 4, so the formatted text needs at least
            // four characters.
            style.setSpan(new ForegroundColorSpan(color), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(style);
        }
    }

    @Override
    public void onCancel(BaseDialog dialog) {

    }
}
