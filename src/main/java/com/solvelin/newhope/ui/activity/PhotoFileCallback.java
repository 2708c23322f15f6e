/*
 * Forwards a captured camera file to PhotoActivity.onCameraResult and hands cancellation to
 * CameraCancelHelper, so PhotoActivity gets camera results through the CameraFileCallback
 * interface.
 */
package com.solvelin.newhope.ui.activity;

import java.io.File;

/**
 * 拍照直接回调
 *
 * PhotoActivity 实现所拥有
 */
public final class PhotoFileCallback implements CameraActivity.CameraFileCallback {
    private final PhotoActivity activity;

    public PhotoFileCallback(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFileSelected(File file) {
        activity .onCameraResult(file);
    }

    @Override
    public void onCancel() {
        CameraCancelHelper.onCancel(this);
    }
}
