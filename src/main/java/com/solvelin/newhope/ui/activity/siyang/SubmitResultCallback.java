/*
 * Handles the Departures submit reply. An empty data array means every record was accepted: the
 * scan state is reset through CattleScanHelper and a finish toast shows. Otherwise each returned
 * entry's cowNum and reason go into one error dialog. The wait dialog passed in is dismissed in
 * every outcome, two seconds later when the request itself fails.
 */
package com.solvelin.newhope.ui.activity.siyang;

import app.net.http.HttpResult;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class SubmitResultCallback extends HttpCallback<HttpResult<Object>> {
    final Departures activity;
    final BaseDialog dialog;

    SubmitResultCallback(Departures departures, OnHttpListener callbackListener, BaseDialog dialog) {
        super(callbackListener);
        activity = departures;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        JSONArray ja = new JSONArray((Collection<Object>) result.getData());
        if (ja.length() <= 0) {
            // Beans, adapter, count view and info panel are reset only on full success, so on
            // rejection the scanned list stays as it was.
            CattleScanHelper.getInstance().resetScanState(activity.beans, activity.adapter, activity.cattle_num, activity.info_layout);
            new ToastDialog.Builder(activity).setType(ToastDialog.Type.FINISH).setMessage("完成").show();
        } else {
            String errinfo = "";
            // Each entry adds two lines, the cowNum line then its reason. The append runs after
            // both reads, so an entry missing either key adds nothing. Example: rejections for 101
            // and 205 give four lines.
            for (int i = 0; i < ja.length(); i++) {
                String reason = null;
                try {
                    reason = ja.getJSONObject(i).getString("reason");
                    errinfo += "管理号：" + ja.getJSONObject(i).getString("cowNum") + "\n" + reason + "\n";
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            new ToastDialog.Builder(activity).setType(ToastDialog.Type.ERROR).setMessage(errinfo).show();
        }
        activity.postDelayed(dialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(activity).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();
        activity.postDelayed(dialog::dismiss, 2000);
    }
}
