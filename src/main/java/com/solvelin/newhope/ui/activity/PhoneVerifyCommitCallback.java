/*
 * After the original phone number passes verification, opens PhoneResetActivity with the code
 * typed on the verify screen and then closes that screen.
 */
package com.solvelin.newhope.ui.activity;

import app.net.http.HttpResult;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

/**
 * 验证原手机号的回调
 */
class PhoneVerifyCommitCallback extends HttpCallback<HttpResult<Void>> {
    final PhoneVerifyActivity activity;

    PhoneVerifyCommitCallback(PhoneVerifyActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity  = activity;
    }

    @Override
    public void onSucceed(HttpResult<Void> data) {
        // The code is read from the view when the response arrives, so it is the view's text at
        // that moment that gets passed on.
        PhoneResetActivity.start(activity.getActivity(), activity.mCodeView.getText().toString());
        activity .finish();


    }
}
