package com.solvelin.newhope.ui.activity;

import app.net.http.HttpResult;

import b.c.a.d.a_2;
import b.c.a.d.d;

/**
 * 验证原手机号的回调
 */
class PhoneVerifyCommitCallback extends a_2<HttpResult<Void>> {
    final PhoneVerifyActivity activity;

    PhoneVerifyCommitCallback(PhoneVerifyActivity activity, d listener) {
        super(listener);
        this.activity  = activity;
    }

    @Override
    public void a(HttpResult<Void> data) {
        // The verify code is read from the view after success and handed to the reset screen
        // before this one finishes.
        PhoneResetActivity.start(activity.getActivity(), activity.mCodeView.getText().toString());
        activity .finish();


    }
}
