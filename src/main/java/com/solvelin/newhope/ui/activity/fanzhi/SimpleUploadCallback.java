package com.solvelin.newhope.ui.activity.fanzhi;

import app.net.http.HttpResult;

import app.lib.request.listener.CallbackListener;
import app.lib.request.listener.HttpCallback;

/**
 * 简单上传回调
 */
class SimpleUploadCallback extends HttpCallback<HttpResult<Object>> {
    /**
     * Upload callback that reads the result data and takes no further action on success.
     */
    final Abortion activity;

    SimpleUploadCallback(Abortion activity, CallbackListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResult<Object> result) {
        result.getData();
    }
}
