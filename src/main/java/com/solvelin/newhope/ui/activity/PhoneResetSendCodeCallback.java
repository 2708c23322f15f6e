/*
 * When the code request for the new number succeeds, shows the code-sent hint and starts the
 * activity's countdown view, so a failed request never starts the countdown.
 */
package com.solvelin.newhope.ui.activity;

import app.net.http.HttpResult;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.solvelin.newhope.R;

/**
 * 发送验证码回调
 */
class PhoneResetSendCodeCallback extends HttpCallback<HttpResult<Void>> {
   final PhoneResetActivity activity;

   PhoneResetSendCodeCallback(PhoneResetActivity activity, OnHttpListener listener) {
      super(listener);
      this.activity = activity;
   }

   @Override
   public void onSucceed(HttpResult<Void> result) {
      activity.toast(R.string.common_code_send_hint);
      activity.mCountdownView.start();
   }
}
