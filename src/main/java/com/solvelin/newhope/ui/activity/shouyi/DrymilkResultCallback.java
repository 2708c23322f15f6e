/*
 * Handles the reply to a Drymilk submission. An empty data array is success: CattleScanHelper
 * resets testBeans, adapter, cattle_num and info_layout, and a FINISH toast shows "完成". A
 * non-empty array carries the rejected cows, which are joined into one ERROR toast. On success or
 * failure, the BaseDialog given at construction is passed to the activity's postDelayed to be
 * dismissed.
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

class DrymilkResultCallback extends HttpCallback<HttpResult<Object>> {
    private final Drymilk activity;
    private final BaseDialog dialog;
    public DrymilkResultCallback(Drymilk activity, OnHttpListener call, BaseDialog dialog) {
        super(call);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        Collection data = (Collection) result.getData();
        JSONArray res = new JSONArray(data);
        if (res.length() <= 0) {
            CattleScanHelper.getInstance().resetScanState(activity.testBeans, activity.adapter, activity.cattle_num, activity.info_layout);
            new ToastDialog.Builder(activity)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        }
        else {
            // Each entry appends "管理号：" with its cowNum, a newline, then its reason and another
            // newline. Two entries therefore give four lines. An entry missing cowNum or reason
            // throws JSONException and contributes nothing.
            String msg = "";
            for(int i = 0; i < res.length(); i++){
                try {
                    String reason = res.getJSONObject(i).getString("reason");
                    msg = msg + "管理号：" + res.getJSONObject(i).getString("cowNum") + "\n" + reason + "\n";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new ToastDialog.Builder(activity)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(msg)
                    .show();
        }
        activity.postDelayed(dialog::dismiss, 0);

    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(activity)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();

        // The dismiss delay is 2000 ms on failure and 0 in onSucceed.
        activity.postDelayed(dialog::dismiss, 2000);

    }
}
