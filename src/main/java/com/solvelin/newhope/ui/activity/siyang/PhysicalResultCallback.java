/*
 * Handles the response to the Physical screen's upload. A non-empty data array is read as a list
 * of rejected cows, and their numbers and reasons are shown in an error toast. An empty array
 * clears the scan state and shows a finish toast. The wait dialog is dismissed either way.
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

/**
 * Callback for the Physical activity's upload request.
 * Shows the rejected cows on failure, otherwise resets the scan state.
 */
class PhysicalResultCallback extends HttpCallback<HttpResult<Object>> {
    /**
     * Activity that owns the scan list, adapter and views; all are reset after a successful
     * upload.
     */
    final Physical physical;
    /**
     * Wait dialog shown during the upload; it is dismissed at the end of both onSucceed and
     * onFail.
     */
    final BaseDialog dialog;

    PhysicalResultCallback(Physical physical, OnHttpListener callback, BaseDialog dialog) {
        super(callback);
        this.physical = physical;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        // The data is cast to a raw Collection to build the JSONArray, so any other data type
        // throws a ClassCastException here.
        Object resultObj = result.getData();
        JSONArray jsonArray = new JSONArray(((Collection) resultObj));
        String message = "";
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // An entry missing "reason" or "cowNum" throws JSONException and is left out
                    // of the message. The other entries are still shown.
                    String reason = jsonArray.getJSONObject(i).getString("reason");
                    String cowNum = jsonArray.getJSONObject(i).getString("cowNum");
                    // Each entry adds two lines, for example cowNum 1001 with reason R gives
                    // "管理号：1001\nR\n".
                    message += "管理号：" + cowNum + "\n" + reason + "\n";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new ToastDialog.Builder(physical)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(message)
                    .show();
        } else {
            // Reached only when nothing was rejected, so the scanned list, count and info panel
            // are cleared only after a fully accepted upload.
            CattleScanHelper.getInstance().resetScanState(physical.testBeans, physical.adapter, physical.cattle_num, physical.info_layout);
            new ToastDialog.Builder(physical)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        }
        // With a delay of 0 the dismiss is posted to run after the current work finishes, not
        // called inline.
        physical.postDelayed(dialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(physical)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        // On failure the wait dialog stays up for 2000 ms beside the error toast before it is
        // dismissed.
        physical.postDelayed(dialog::dismiss, 2000);
    }
}
