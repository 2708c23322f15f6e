/*
 * Handles the reply to a growth measurement submission, whose data lists the records the server
 * rejected. A nonempty list becomes one error toast, with a management number and a reason for
 * each entry. An empty list resets the scan state of testBeans, cowAdapter and info_layout quietly
 * and shows a done toast. The progress dialog is dismissed through a posted task: with no delay
 * after a reply, or two seconds after a failed request.
 */
package com.solvelin.newhope.ui.activity.duniu;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class GrowthSubmitCallback extends HttpCallback<HttpResult<Object>> {
    final BaseDialog dialog;
    final Growth growth;

    GrowthSubmitCallback(Growth growth, OnHttpListener listener, BaseDialog dialog) {
        super(listener);
        this.growth = growth;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        // The response data must be a Collection, or this cast throws ClassCastException.
        Collection failures = (Collection) result.getData();
        JSONArray array = new JSONArray(failures);
        // Each returned entry is a record the server rejected, with its reason
        if (array.length() > 0) {
            String message = "";

            for (int i = 0; i < array.length(); ++i) {
                try {
                    String reason = array.getJSONObject(i).getString("reason");
                    // An entry lacking reason or cowNum throws before message is reassigned, so it
                    // adds nothing and later entries still append.
                    String line = message + "管理号：" + array.getJSONObject(i).getString("cowNum") + "\n" + reason + "\n";
                    message = line;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            (new ToastDialog.Builder(this.growth)).setType(ToastDialog.Type.ERROR).setMessage(message).show();
        } else {
            CattleScanHelper.getInstance().resetScanStateQuiet(this.growth.testBeans, this.growth.cowAdapter, this.growth.info_layout);
            (new ToastDialog.Builder(this.growth)).setType(ToastDialog.Type.FINISH).setMessage("完成").show();
        }

        this.growth.postDelayed(() -> {
            this.dialog.dismiss();
        }, 0L);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        (new ToastDialog.Builder(this.growth)).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();
        this.growth.postDelayed(() -> {
            this.dialog.dismiss();
        }, 2000L);
    }
}
