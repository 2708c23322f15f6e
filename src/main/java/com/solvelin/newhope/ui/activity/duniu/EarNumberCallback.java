/*
 * Puts the calf ear number returned by the server into Calving_add's dneh field. A null result
 * leaves the field unchanged, and a failure is passed to the parent listener and then logged.
 */
package com.solvelin.newhope.ui.activity.duniu;

import app.net.http.HttpResult;

import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.LogUtils;

/**
 * 获取犊牛耳号回调
 */
class EarNumberCallback extends HttpCallback<HttpResult<String>> {
    final Calving_add activity;

    EarNumberCallback(Calving_add activity, com.hjq.http.listener.OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpResult<String> result) {
        String earNumber = result.getData();
        if (earNumber != null) {
            activity.dneh.setText(earNumber);
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        LogUtils.logDebug("tag", "获取犊牛耳号失败：" + e.getMessage());
    }
}
