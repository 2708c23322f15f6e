/*
 * Handles the response to Calffeeding's submission, whose data is an array of rejected cows. A
 * non-empty array becomes one message listing each cow's management number and reason. An empty
 * one clears the scanned cows through CattleScanHelper and shows a completion toast. The wait
 * dialog passed in is dismissed on success and on failure.
 */
package com.solvelin.newhope.ui.activity.duniu;

import app.net.http.HttpResult;

import app.support.PickerUtils;

import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 提交结果回调
 */
class SubmitResultCallback extends HttpCallback<HttpResult<Object>> {
    final Calffeeding activity;
    final BaseDialog dialog;

    SubmitResultCallback(Calffeeding activity, com.hjq.http.listener.OnHttpListener listener, BaseDialog dialog) {
        super(listener);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        JSONArray jo = new JSONArray((Collection) result.getData());
        if (jo.length() > 0) {
            String errStr = "";
            for (int x = 0; x < jo.length(); x++) {
                try {
                    String reason = jo.getJSONObject(x).getString("reason");
                    // An entry missing either key throws before the append, so it is left out of
                    // the message entirely.
                    errStr += "管理号：" + jo.getJSONObject(x).getString("cowNum") + "\n" + reason + "\n";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            PickerUtils.showMessage(activity, errStr);
        } else {
            //清空表单
            CattleScanHelper.getInstance().resetScanState(activity.testBeans, activity.adapter,
                    activity.cattle_num, activity.info_layout);
            new ToastDialog.Builder(activity)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        }
        // A zero delay posts the dismissal to run after this callback. On failure, 2000 ms gives
        // the error toast time to show first.
        activity.postDelayed(dialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(activity)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        activity.postDelayed(dialog::dismiss, 2000);
    }
}
