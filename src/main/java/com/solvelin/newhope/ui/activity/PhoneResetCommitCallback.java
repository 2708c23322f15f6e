package com.solvelin.newhope.ui.activity;

import app.net.http.HttpResult;

import b.c.a.d.a_2;
import b.c.a.d.d;

import com.solvelin.newhope.R;

/**
 * 修改手机号的回调
 */
class PhoneResetCommitCallback extends a_2<HttpResult<Void>> {
   final PhoneResetActivity activity;

   PhoneResetCommitCallback(PhoneResetActivity activity, d listener) {
      super(listener);
      this.activity = activity;
   }

   @Override
   public void a(HttpResult<Void> result) {
      // On success the screen closes itself; failures are left to the base callback and the
      // listener passed to the constructor.
      activity.toast(R.string.phone_reset_commit_succeed);
      activity.finish();
   }
}
