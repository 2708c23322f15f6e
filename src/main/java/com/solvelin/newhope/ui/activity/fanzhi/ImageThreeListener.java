/*
 * Photo-selection callback for Abortion. It shows the first chosen path in iv_test_image2 through
 * GlideHelper and uploads nothing. Cancelling only shows a toast. The list must hold at least one
 * path.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import com.solvelin.newhope.http.glide.GlideHelper;
import com.solvelin.newhope.ui.activity.PhotoActivity;

import java.util.List;

/**
 * 图片选择监听器3
 */
class ImageThreeListener implements PhotoActivity.PhotoSelectCallback {
    final Abortion activity;

    ImageThreeListener(Abortion activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(List<String> data) {
        GlideHelper.with(activity)
                .load(data.get(0))
                .into(activity.iv_test_image2);
    }

    @Override
    public void onCancel() {
        activity.toast("取消了");
    }
}
