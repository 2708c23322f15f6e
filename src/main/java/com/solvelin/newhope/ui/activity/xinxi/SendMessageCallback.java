/*
 * Forwards a successful server reply to CowTakePicture's handler as a Message whose obj is the
 * reply data's toString() text and whose what is the code given at construction, then dismisses
 * the progress dialog. Failures are left to the base callback.
 */
package com.solvelin.newhope.ui.activity.xinxi;

import android.os.Message;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;
import com.hjq.base.BaseDialog;

class SendMessageCallback extends HttpCallback<HttpResult<Object>> {
    final CowTakePicture activity;
    final Integer what;final BaseDialog dialog;
    SendMessageCallback(CowTakePicture cowTakePicture, OnHttpListener callbackListener, Integer integer,BaseDialog dialog) {
        super(callbackListener);
        activity=cowTakePicture;
        what=integer;
        this.dialog=dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        String falg=((result.getData()).toString());
        Message msg =new Message();
        msg.obj=falg;
        msg.what=what;
        activity.handler.sendMessage(msg);
        activity.postDelayed(dialog::dismiss,0);
    }

}
