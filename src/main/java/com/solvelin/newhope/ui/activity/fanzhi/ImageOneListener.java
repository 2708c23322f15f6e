/*
 * Photo-selection callback for Abortion. It shows the first chosen path in iv_test_image through
 * GlideHelper and hands the whole list to uploadFiles. Cancelling only shows a toast. data.get(0)
 * needs at least one path.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import com.solvelin.newhope.http.glide.GlideHelper;
import com.solvelin.newhope.ui.activity.PhotoActivity;

import java.util.List;

/**
 * 图片选择监听器1
 */
class ImageOneListener implements PhotoActivity.PhotoSelectCallback {
    final Abortion activity;

    ImageOneListener(Abortion activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(List<String> data) {
        GlideHelper.with(activity)
                .load(data.get(0))
                .into(activity.iv_test_image);
        activity.uploadFiles(data);
    }

    @Override
    public void onCancel() {
        activity.toast("取消了");
    }
}
