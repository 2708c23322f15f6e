package com.solvelin.newhope.ui.activity;

import app.net.http.HttpResult;

import b.c.a.d.a_2;
import b.c.a.d.d;

import com.solvelin.newhope.R;

/**
 * 发送验证码回调
 */
class PhoneVerifySendCodeCallback extends a_2<HttpResult<Void>> {

    final PhoneVerifyActivity activity;

    PhoneVerifySendCodeCallback(PhoneVerifyActivity activity, d listener) {
        super(listener);
        this.activity  = activity;

    }

    @Override
    public void a(HttpResult<Void> data) {
        // Unlike the reset screen, a successful send here only shows the toast and starts no
        // countdown.
        activity .toast(R.string.common_code_send_hint);
    }
}
