/*
 * Handles the reply to a Pennsylvania submit that started with a wait dialog showing. An empty
 * data array means done and shows the finish toast, while any returned entries show a short
 * failure toast. Whatever the outcome, the wait dialog passed in is closed here.
 */
package com.solvelin.newhope.ui.activity.siyang;

import app.net.http.HttpResult;

import app.support.PickerUtils;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;

class DismissingRequestCallback extends HttpCallback<HttpResult<Object>> {
    final Pennsylvania activity;
    final BaseDialog dialog;

    DismissingRequestCallback(Pennsylvania pennsylvania, OnHttpListener callbackListener, BaseDialog dialog) {
        super(callbackListener);
        activity = pennsylvania;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        // The response data must be a Collection, otherwise the cast throws before any toast or
        // dismiss runs.
        JSONArray ja = new JSONArray((Collection<Object>) result.getData());
        if (ja.length() <= 0) {
            new ToastDialog.Builder(activity).setType(ToastDialog.Type.FINISH).setMessage("完成").show();
        } else {
            PickerUtils.showToast(activity, "请求失败");
        }
        activity.postDelayed(dialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(activity).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();
        // On failure, closing waits two seconds so the error toast is seen first.
        activity.postDelayed(dialog::dismiss, 2000);
    }
}
