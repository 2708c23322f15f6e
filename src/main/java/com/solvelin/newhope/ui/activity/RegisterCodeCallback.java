/*
 * Handles the verification-code request for RegisterActivity. On success it shows a code-sent
 * hint, and both success and failure start the activity's countdown view.
 */
package com.solvelin.newhope.ui.activity;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import app.net.http.HttpResult;

import com.solvelin.newhope.R;

class RegisterCodeCallback extends HttpCallback<HttpResult<Void>> {

    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity, OnHttpListener callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpResult<Void> result) {
        // 验证码发送成功
        activity.toast(R.string.common_code_send_hint);
        activity.mCountdownView.start();
    }

    @Override
    public void onFail(Exception e) {
        // The superclass handles the failure first, and then the countdown still runs after a
        // failed request.
        super.onFail(e);
        activity.mCountdownView.start();
    }
}
