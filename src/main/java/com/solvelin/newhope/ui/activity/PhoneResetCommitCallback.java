/*
 * When the phone number change request succeeds, shows the success toast and closes
 * PhoneResetActivity; only onSucceed is overridden, so other callbacks keep the HttpCallback
 * behaviour built around the given listener.
 */
package com.solvelin.newhope.ui.activity;

import app.net.http.HttpResult;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.solvelin.newhope.R;

/**
 * 修改手机号的回调
 */
class PhoneResetCommitCallback extends HttpCallback<HttpResult<Void>> {
   final PhoneResetActivity activity;

   PhoneResetCommitCallback(PhoneResetActivity activity, OnHttpListener listener) {
      super(listener);
      this.activity = activity;
   }

   @Override
   public void onSucceed(HttpResult<Void> result) {
      activity.toast(R.string.phone_reset_commit_succeed);
      activity.finish();
   }
}
