/*
 * Runs CowTakePicture's photo upload chain one step per message, where what 0, 1 and 2 stand for
 * the front, side and other photo. Each step stores msg.obj in photoUrls under its code. It then
 * uploads the next photo or, if that path is empty, sends itself the next code with an empty
 * string. Step 2 ends the chain by calling uploadPhotos.
 */
package com.solvelin.newhope.ui.activity.xinxi;

import android.os.Handler;
import android.os.Message;

import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.ui.bean.TSysMobileUser;

class PictureUploadHandler extends Handler {

    final CowTakePicture picture;
    PictureUploadHandler(CowTakePicture picture) {
        this.picture = picture;
    }

    // 依次上传正面、左侧、右侧照片，全部完成后提交
    @Override
    public void handleMessage(Message msg) {
        String message = (String) msg.obj;
        MyApplication application = (MyApplication) picture.getApplication();
        TSysMobileUser sysMobileUser = application.getCurrentUser();
        switch (msg.what) {
            case 0:
                picture.photoUrls.put(0, message);
                // Example: side empty and other chosen. Key 1 gets "", then the other photo is
                // uploaded with code 2, and uploadPhotos later leaves photoLeft unset.
                if (picture.sidePhotoPath.isEmpty()) {
                    Message message_empty = new Message();
                    message_empty.obj = "";
                    message_empty.what = 1;
                    picture.handler.sendMessage(message_empty);
                } else {
                    picture.uploadImage(picture.sidePhotoPath, 1, sysMobileUser.getUserdepart(),picture.cowNum);
                }
                break;
            case 1:
                picture.photoUrls.put(1, message);
                if (picture.otherPhotoPath.isEmpty()) {
                    Message message_empty = new Message();
                    message_empty.obj = "";
                    message_empty.what = 2;
                    picture.handler.sendMessage(message_empty);
                } else {
                    picture.uploadImage(picture.otherPhotoPath, 2, sysMobileUser.getUserdepart(),picture.cowNum);
                }
                break;
            case 2:
                picture.photoUrls.put(2, message);
                picture.uploadPhotos();
                break;
        }
    }
}
