/*
 * Handles the server reply to a Ketosis save. The reply data is read as a list of failed records:
 * an empty list resets the Ketosis scan state and shows a finish toast, while a non-empty one
 * lists each failed cow number with its reason. The callback reads the activity's beans, adapter,
 * cattle_num and info_layout directly. It dismisses the wait dialog it was given on both success
 * and failure.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import app.net.http.HttpResult;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class KetosisSaveCallback extends HttpCallback<HttpResult<Object>> {
    final Ketosis activity;
    final BaseDialog dialog;

    KetosisSaveCallback(Ketosis activity, OnHttpListener callback, BaseDialog dialog) {
        super(callback);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        // The data is taken as a collection of failed records; an empty one means every record was
        // accepted.
        Collection jsonArray = (Collection) result.getData();
        JSONArray alist = new JSONArray(jsonArray);
        if (alist.length() <= 0) {
            // 没有失败记录
            // 重置扫描状态
            CattleScanHelper.getInstance().resetScanState(
                    this.activity.beans, this.activity.adapter,
                    this.activity.cattle_num, this.activity.info_layout
            );
            new ToastDialog.Builder(this.activity).setType(ToastDialog.Type.FINISH).setMessage("完成").show();
        } else {
            String message = "";

            for(int i = 0; i < alist.length(); ++i) {
                String reason;
                try {
                    reason = alist.getJSONObject(i).getString("reason");
                    // Each failure adds two lines, e.g. "管理号：1234" then its reason; a record
                    // missing either key is skipped.
                    message = message + "管理号：" + alist.getJSONObject(i).getString("cowNum") + "\n" + reason + "\n";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new ToastDialog.Builder(this.activity).setType(ToastDialog.Type.ERROR).setMessage(message).show();
        }
        // Dismissal is posted to the message queue, so it runs after this callback returns.
        this.activity.postDelayed(dialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(activity).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();
        // On failure the wait dialog stays up for 2 seconds behind the error toast before closing.
        activity.postDelayed(this.dialog::dismiss, 2000L);
    }
}
