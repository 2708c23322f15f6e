/*
 * Receives the result of the photo picker opened by CowTakePicture.openPhotoPicker. It stores the
 * first chosen path in the path field that matches the target image view and previews that path in
 * the view.
 */
package com.solvelin.newhope.ui.activity.xinxi;

import android.widget.ImageView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.http.glide.GlideHelper;
import com.solvelin.newhope.ui.activity.PhotoActivity;

import java.util.List;

// 图片选择回调
class PhotoSelectListener implements PhotoActivity.PhotoSelectCallback {

    final CowTakePicture picture;

    final ImageView imageView;

    PhotoSelectListener(CowTakePicture picture, ImageView imageView) {
        this.picture = picture;
        this.imageView = imageView;
    }

    @Override
    public void onSelected(List<String> data) {
        // Only data.get(0) is used. A view other than the three slots is previewed without storing
        // a path.
        if (imageView.getId() == R.id.iv_test_circle) {
            picture.frontPhotoPath = data.get(0);
        } else if (imageView.getId() == R.id.iv_test_zc) {
            picture.sidePhotoPath = data.get(0);
        } else if (imageView.getId() == R.id.iv_test_yc) {
            picture.otherPhotoPath = data.get(0);
        }
        GlideHelper.with(picture)
                .load(data.get(0))
                .into(imageView);
    }

    @Override
    public void onCancel() {
        picture.toast("取消了");
    }
}
