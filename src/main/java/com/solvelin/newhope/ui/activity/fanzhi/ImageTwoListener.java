/*
 * Photo-selection callback for Abortion. It shows the first chosen path in iv_test_image1 through
 * GlideHelper and uploads nothing. Cancelling only toasts. The list must hold at least one path.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import com.solvelin.newhope.http.glide.GlideHelper;
import com.solvelin.newhope.ui.activity.PhotoActivity;

import java.util.List;

/**
 * 图片选择监听器2
 */
class ImageTwoListener implements PhotoActivity.PhotoSelectCallback {
    final Abortion activity;

    ImageTwoListener(Abortion activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(List<String> data) {
        GlideHelper.with(activity)
                .load(data.get(0))
                .into(activity.iv_test_image1);
    }

    @Override
    public void onCancel() {
        activity.toast("取消了");
    }
}
