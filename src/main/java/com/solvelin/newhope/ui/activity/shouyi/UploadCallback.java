/*
 * Handles the server reply to an upload started from Shoeing. An empty result list clears the
 * screen's five check boxes, resets the scan list through CattleScanHelper and shows a finish
 * dialog. Otherwise each returned item's cowNum and reason are listed in an error dialog. The wait
 * dialog passed in is dismissed after success and after failure.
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

class UploadCallback extends HttpCallback<HttpResult<Object>> {
    final Shoeing shoeing;
    final BaseDialog dialog;

    UploadCallback(Shoeing shoeing, OnHttpListener callbackListener, BaseDialog baseDialog) {
        super(callbackListener);
        this.shoeing = shoeing;
        this.dialog = baseDialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> httpResponse) {
        Collection data = (Collection) httpResponse.getData();
        // Each element of the data collection becomes one JSONArray entry, read below as an object
        // with cowNum and reason.
        JSONArray jsonArray = new JSONArray(data);
        if (jsonArray.length() <= 0) {
            shoeing.all_select_checkBox.setChecked(false);
            shoeing.zqztck.setChecked(false);
            shoeing.zhztck.setChecked(false);
            shoeing.yqztck.setChecked(false);
            shoeing.yhztck.setChecked(false);
            CattleScanHelper.getInstance().resetScanState(shoeing.beans, shoeing.adapter, shoeing.cattle_num, shoeing.info_layout);
            new ToastDialog.Builder(shoeing).setType(ToastDialog.Type.FINISH).setMessage("完成").show();
        } else {
            String str = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // An item lacking cowNum or reason throws JSONException and is left out; two
                    // items give "管理号：A\nr1\n管理号：B\nr2\n".
                    String str2 = str + "管理号：" + jsonArray.getJSONObject(i).getString("cowNum") + "\n" + jsonArray.getJSONObject(i).getString("reason") + "\n";
                    str = str2;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new ToastDialog.Builder(shoeing).setType(ToastDialog.Type.ERROR).setMessage(str).show();
        }
        BaseDialog baseDialog = dialog;
        // A delay of 0 posts the dismiss to run after the current message, once the result dialog
        // has been shown.
        shoeing.postDelayed(baseDialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception exc) {
        super.onFail(exc);
        new ToastDialog.Builder(shoeing).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();

        BaseDialog baseDialog = dialog;
        // On failure the wait dialog stays up 2000 ms longer, alongside the error dialog.
        shoeing.postDelayed(baseDialog::dismiss, 2000);
    }
}
