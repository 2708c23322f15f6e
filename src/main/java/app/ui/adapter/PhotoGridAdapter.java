/*
 * Shows image paths in a three-column grid, loading each one with GlideHelper and ticking its
 * checkbox when the path is in the selected list. The selected list belongs to the caller and is
 * held by reference, so changes to it appear when rows rebind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.BaseDataAdapter;
import com.solvelin.newhope.http.glide.GlideHelper;

import java.util.List;

public final class PhotoGridAdapter extends BaseDataAdapter<String> {

    private final List<String> selected;

    public PhotoGridAdapter(Context context, List<String> selected) {
        super(context);
        this.selected = selected;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Three items per row, so the fourth photo (position 3) starts the second row.
        return new GridLayoutManager(context, 3);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder();
    }

    final class PhotoViewHolder extends BaseDataAdapter.ItemHolder {

        @BindView(R.id.iv_photo_image)
        ImageView mImageView;

        @BindView(R.id.iv_photo_check)
        CheckBox mCheckBox;

        PhotoViewHolder() {
            super(R.layout.item_photo);
        }

        @Override
        public void bindItem(int position) {
            GlideHelper.with(PhotoGridAdapter.this.getContext())
                    .load(PhotoGridAdapter.this.getItem(position))
                    .into(mImageView);
            // contains compares strings with equals, so a row is ticked when an equal path is
            // present in selected.
            mCheckBox.setChecked(selected.contains(PhotoGridAdapter.this.getItem(position)));
        }
    }
}
