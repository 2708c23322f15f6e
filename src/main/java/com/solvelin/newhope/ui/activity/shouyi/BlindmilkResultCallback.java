/*
 * Handles the server reply to a submission made from the Deltoid activity. An empty data array
 * means success: CattleScanHelper resets the scan state held in beans, adapter, cattle_num and
 * info_layout, and a FINISH toast shows "完成". A non-empty array lists the cows that were rejected,
 * and they are joined into a single ERROR toast. On success and on failure, the BaseDialog passed
 * to the constructor is handed to the activity's postDelayed to be dismissed.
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

class BlindmilkResultCallback extends HttpCallback<HttpResult<Object>> {

    private final Deltoid activity;
    private final BaseDialog dialog;

    public BlindmilkResultCallback(Deltoid activity, OnHttpListener call, BaseDialog dialog) {
        super(call);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        Collection data = (Collection) result.getData();
        JSONArray res = new JSONArray(data);
        if (res.length() <= 0) {
            CattleScanHelper.getInstance().resetScanState(activity.beans, activity.adapter, activity.cattle_num, activity.info_layout);
            new ToastDialog.Builder(activity)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        }
        else {
            // Each entry adds two lines. For example, {cowNum A1, reason R1} and {cowNum B2,
            // reason R2} produce "管理号：A1\nR1\n管理号：B2\nR2\n". An entry that lacks either key throws
            // JSONException and adds nothing.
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

        // The delay here is 2000 ms, while onSucceed uses 0.
        activity.postDelayed(dialog::dismiss, 2000);

    }
}
