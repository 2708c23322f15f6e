/*
 * Upload callback for Abortion that passes events to the given listener through HttpCallback. Its
 * success handler reads the result's data and takes no further action, and failures use the base
 * handling.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import app.net.http.HttpResult;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

/**
 * 简单上传回调
 */
class SimpleUploadCallback extends HttpCallback<HttpResult<Object>> {
    final Abortion activity;

    SimpleUploadCallback(Abortion activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        result.getData();
    }
}
