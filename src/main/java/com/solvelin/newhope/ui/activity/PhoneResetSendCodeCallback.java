package com.solvelin.newhope.ui.activity;

import app.net.http.HttpResult;

import b.c.a.d.a_2;
import b.c.a.d.d;

import com.solvelin.newhope.R;

/**
 * 发送验证码回调
 */
class PhoneResetSendCodeCallback extends a_2<HttpResult<Void>> {
   final PhoneResetActivity activity;

   PhoneResetSendCodeCallback(PhoneResetActivity activity, d listener) {
      super(listener);
      this.activity = activity;
   }

   @Override
   public void a(HttpResult<Void> result) {
      // Runs only on a successful send; the countdown starts after the toast so the resend button
      // stays locked until it ends.
      activity.toast(R.string.common_code_send_hint);
      activity.mCountdownView.start();
   }
}
