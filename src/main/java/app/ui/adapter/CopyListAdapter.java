/*
 * Shows ten rows of the item_copy layout whatever data the adapter holds; bindItem leaves every
 * row exactly as inflated.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.BaseDataAdapter;

public final class CopyListAdapter extends BaseDataAdapter<String> {

    public CopyListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CopyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CopyViewHolder();
    }

    @Override
    public int getItemCount() {
        // A fixed count: the adapter reports ten rows even when its data is empty.
        return 10;
    }

    final class CopyViewHolder extends BaseDataAdapter.ItemHolder {

        CopyViewHolder() {
            super(R.layout.item_copy);
        }

        @Override
        public void bindItem(int position) {
        }
    }
}
