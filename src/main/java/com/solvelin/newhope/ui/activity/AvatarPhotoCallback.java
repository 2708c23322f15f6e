/*
 * Receives the photo picker's result for the personal data screen, keeping the first chosen path
 * on the activity and loading it into the avatar view; cancelling changes nothing.
 */
package com.solvelin.newhope.ui.activity;

import com.solvelin.newhope.http.glide.GlideHelper;

import java.util.List;

/**
 * 选择图片回调
 */
class AvatarPhotoCallback implements PhotoActivity.PhotoSelectCallback {
   final PersonalDataActivity activity;

   AvatarPhotoCallback(PersonalDataActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPhotosSelected(List<String> data) {
      // Only the first path is used, and an empty list throws IndexOutOfBoundsException.
      activity.mAvatarPath = data.get(0);
      GlideHelper.with(activity.getActivity()).load(activity.mAvatarPath).into(activity.mAvatarView);
   }

   @Override
   public void onCancel() {
   }
}
