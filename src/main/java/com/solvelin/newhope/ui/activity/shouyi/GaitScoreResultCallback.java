/*
 * Handles the reply to a gait score submission from GaitScoreActivity. An empty data array is
 * treated as success: CattleScanHelper clears testBeans, adapter, cattle_num and info_layout, and
 * a FINISH toast shows "完成". Otherwise each rejected cow is listed in one ERROR toast. The
 * BaseDialog from the constructor is dismissed through the activity's postDelayed on every path.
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

class GaitScoreResultCallback extends HttpCallback<HttpResult<Object>> {

    private final GaitScoreActivity activity;
    private final BaseDialog dialog;

    public GaitScoreResultCallback(GaitScoreActivity activity, OnHttpListener call, BaseDialog dialog) {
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
            // Messages build up entry by entry. For example, {cowNum C3, reason R} adds
            // "管理号：C3\nR\n". If either key is missing, getString throws JSONException and that
            // entry is left out.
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

        // Here the dismissal is passed a 2000 ms delay, against 0 after a successful reply.
        activity.postDelayed(dialog::dismiss, 2000);

    }
}
