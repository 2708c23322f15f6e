/*
 * On a successful code request for the original number this only shows the code-sent hint; unlike
 * the reset screen's send callback it starts no countdown.
 */
package com.solvelin.newhope.ui.activity;

import app.net.http.HttpResult;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.solvelin.newhope.R;

/**
 * 发送验证码回调
 */
class PhoneVerifySendCodeCallback extends HttpCallback<HttpResult<Void>> {

    final PhoneVerifyActivity activity;

    PhoneVerifySendCodeCallback(PhoneVerifyActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity  = activity;

    }

    @Override
    public void onSucceed(HttpResult<Void> data) {
        activity .toast(R.string.common_code_send_hint);
    }
}
