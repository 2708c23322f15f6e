/*
 * Stores the first photo path PhotoActivity returns as the host's avatar URL and shows it in the
 * host's avatar view with Glide.
 */
package app.browser;

import com.solvelin.newhope.http.glide.GlideHelper;
import com.solvelin.newhope.ui.activity.PhotoActivity;

import java.util.List;

class AvatarPhotoCallback implements PhotoActivity.PhotoSelectCallback {

    final DialogHost fragment;

    AvatarPhotoCallback(DialogHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(List<String> data) {
        // Only the first selected path is used; an empty list makes get(0) throw.
        fragment.avatarUrl = data.get(0);
        // 加载头像
        GlideHelper.with(fragment.getActivity()).load(fragment.avatarUrl).into(fragment.mAvatarView);
    }

    @Override
    public void onCancel() {

    }
}
