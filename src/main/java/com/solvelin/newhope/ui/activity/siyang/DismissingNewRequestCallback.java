/*
 * Handles the reply to a Pennsylvania_new submit that started with a wait dialog showing. An empty
 * data array counts as success and shows the finish toast, any returned entries show a short
 * failure toast, and a failed request shows an error dialog. In every outcome this callback
 * dismisses that wait dialog.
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

class DismissingNewRequestCallback extends HttpCallback<HttpResult<Object>> {
    final Pennsylvania_new activity;
    final BaseDialog dialog;

    DismissingNewRequestCallback(Pennsylvania_new pennsylvania_new, OnHttpListener callbackListener, BaseDialog dialog) {
        super(callbackListener);
        activity = pennsylvania_new;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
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
        // The two-second delay keeps the wait dialog open for a while after the error toast
        // appears, then closes it.
        activity.postDelayed(dialog::dismiss, 2000);
    }
}
