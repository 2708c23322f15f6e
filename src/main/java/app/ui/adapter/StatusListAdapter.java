/*
 * Lists plain strings, one per row, each shown in the item_status layout's text view. Row views
 * come from the shared BaseDataAdapter holder setup, and bindItem writes the string found at the
 * bound position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.BaseDataAdapter;

public final class StatusListAdapter extends BaseDataAdapter<String> {

    public StatusListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatusViewHolder();
    }

    final class StatusViewHolder extends BaseDataAdapter.ItemHolder {

        @BindView(R.id.tv_status_text)
        TextView mTextView;

        StatusViewHolder() {
            super(R.layout.item_status);
        }

        @Override
        public void bindItem(int position) {
            // Setting the text on every bind replaces what a recycled row showed before.
            mTextView.setText(StatusListAdapter.this.getItem(position));
        }
    }
}
