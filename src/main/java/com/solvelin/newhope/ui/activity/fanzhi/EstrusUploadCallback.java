/*
 * Handles the server reply to an Estrus_not upload. On success the returned data is copied into a
 * JSONArray and read as a list of rejected cows. A non-empty list becomes one error message, while
 * an empty list clears the activity's scan state and reports completion. The wait dialog passed in
 * is dismissed on both paths, right away after success and two seconds after failure.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import app.net.http.HttpResult;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Estrus_not 数据上传回调
 */
class EstrusUploadCallback extends HttpCallback<HttpResult<Object>> {
    final Estrus_not activity;
    final BaseDialog dialog;

    EstrusUploadCallback(Estrus_not activity, OnHttpListener listener, BaseDialog dialog) {
        super(listener);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        String msg = "";
        Collection<?> collection = (Collection<?>) result.getData();
        JSONArray participants = new JSONArray(collection);
        if (participants.length() > 0) {
            for (int i = 0; i < participants.length(); i++) {
                try {
                    JSONObject json = participants.getJSONObject(i);
                    String reason = json.getString("reason");
                    // Example: an entry with cowNum 1001 and reason X adds the lines '管理号：1001'
                    // and 'X'; an entry missing either key throws JSONException and is left out of
                    // the message.
                    msg += "管理号：" + participants.getJSONObject(i).getString("cowNum") + "\n" + reason + "\n";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new ToastDialog.Builder(activity).setType(ToastDialog.Type.ERROR).setMessage(msg).show();
        } else {
            CattleScanHelper.getInstance().resetScanState(activity.tagBeans, activity.cowAdapter, activity.cattle_num, activity.info_layout);
            new ToastDialog.Builder(activity).setType(ToastDialog.Type.FINISH).setMessage("完成").show();
        }
        // A zero-delay post runs the dismissal on a later message-loop pass, after the toast
        // dialog has been shown.
        activity.postDelayed(dialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(activity).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();
        // After a failure the wait dialog stays up for 2000 ms.
        activity.postDelayed(dialog::dismiss, 2000);
    }
}
