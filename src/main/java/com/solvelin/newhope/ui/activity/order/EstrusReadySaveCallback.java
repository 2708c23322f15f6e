/*
 * Handles the reply to a mating-status submission. A success reply shows a finish toast and
 * reloads the list through loadCowList. Any other reply shows an error toast carrying the reply
 * data. A network failure shows an error toast and the empty view.
 */
package com.solvelin.newhope.ui.activity.order;

import android.view.View;

import app.net.http.HttpResult;
import app.support.PickerUtils;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.R;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

final class EstrusReadySaveCallback extends HttpCallback<HttpResult<Object>> {
    final EstrusReadyActivity activity;
    final BaseDialog dialog;

    EstrusReadySaveCallback(EstrusReadyActivity activity, OnHttpListener callback, BaseDialog dialog) {
        super(callback);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        activity.postDelayed(dialog::dismiss, 500);
        // Success needs both code 200 and msg exactly "OK"; code 200 with any other msg takes the
        // error branch.
        if (result.getCode() == 200 && result.getMsg().equals("OK")) {

            PickerUtils.showToast(activity.context, ToastDialog.Type.FINISH, activity.getString(R.string.finish));
            activity.loadCowList();

        }else {
            // The error text comes from the reply's data payload, not from its msg.
            PickerUtils.showToast(activity.context, ToastDialog.Type.ERROR, String.valueOf(result.getData()));
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        // Failure waits 2000 ms before dismissing, longer than the 500 ms used on success.
        activity.postDelayed(dialog::dismiss, 2000);
        activity.not_data.setVisibility(View.VISIBLE);
        PickerUtils.showToast(activity.context, ToastDialog.Type.ERROR, e.getMessage());
        LogUtils.logDebug("tag", "是否配种状态提交失败：" + e.getMessage());

    }

}
