/*
 * Handles the server reply to an Abortion upload. The success payload is copied into a JSONArray
 * of rejected cows. If any are present, their management numbers and reasons are joined into one
 * message shown through PickerUtils.showMessage. If none are present, the activity's scanned list,
 * adapter, count view and info panel are reset and completion is shown. The wait dialog is
 * dismissed right after success and 2000 ms after failure.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import app.net.http.HttpResult;

import app.support.PickerUtils;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流产数据上传回调
 */
class UploadCallback extends HttpCallback<HttpResult<Object>> {
    final Abortion activity;
    final BaseDialog dialog;

    UploadCallback(Abortion activity, OnHttpListener listener, BaseDialog dialog) {
        super(listener);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        Collection<?> collection = (Collection<?>) result.getData();
        JSONArray participants = new JSONArray(collection);
        if (participants.length() > 0) {
            StringBuilder msgBuilder = new StringBuilder();
            for (int i = 0; i < participants.length(); i++) {
                try {
                    JSONObject json = participants.getJSONObject(i);
                    String reason = json.getString("reason");
                    // Each entry adds two lines: cowNum 2003 with reason X gives '管理号：2003\nX\n'.
                    // An entry missing either key throws JSONException and is skipped, so the
                    // message can list fewer cows than the array holds.
                    msgBuilder.append("管理号：").append(participants.getJSONObject(i).getString("cowNum"))
                            .append("\n").append(reason).append("\n");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            PickerUtils.showMessage(activity, msgBuilder.toString());
        } else {
            CattleScanHelper.getInstance().resetScanState(activity.testBeans, activity.adapter, activity.cattle_num, activity.info_layout);
            new ToastDialog.Builder(activity).setType(ToastDialog.Type.FINISH).setMessage("完成").show();
        }
        // The zero-delay post runs the dismissal on a later message-loop pass instead of inline.
        activity.postDelayed(dialog::dismiss, 0L);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(activity).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();
        activity.postDelayed(dialog::dismiss, 2000L);
    }
}
