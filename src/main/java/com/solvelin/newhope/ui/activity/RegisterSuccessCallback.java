/*
 * Handles a successful registration response for RegisterActivity. It opens the login screen with
 * the phone number and the first password field's text, reports RESULT_OK, and closes the
 * registration screen.
 */
package com.solvelin.newhope.ui.activity;

import android.app.Activity;

import app.net.model.CacheConfig;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import app.net.http.HttpResult;

class RegisterSuccessCallback extends HttpCallback<HttpResult<CacheConfig>> {

    final RegisterActivity activity;

    RegisterSuccessCallback(RegisterActivity activity, OnHttpListener callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpResult<CacheConfig> result) {
        LoginActivity.start(activity.getActivity(),
                activity.mPhoneView.getText().toString(),
                activity.mPasswordView1.getText().toString());
        // The result is set before finish() so that the calling activity receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
