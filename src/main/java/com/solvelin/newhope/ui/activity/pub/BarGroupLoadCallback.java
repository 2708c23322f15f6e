/*
 * Handles the reply to a barn-list request for Transferhouse. It reads each record's wid, barGroup
 * and barName, adds the names to transferhouse.barNames and fills hutNames. It then opens an
 * option picker bound to transferhouse.zrs that lists those names. A failed request shows an error
 * toast instead.
 */
package com.solvelin.newhope.ui.activity.pub;

import app.support.PickerUtils;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import app.net.http.HttpResult;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.dialog.ToastDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class BarGroupLoadCallback extends HttpCallback<HttpResult<Object>> {
    final Transferhouse transferhouse;

    BarGroupLoadCallback(Transferhouse transferhouse, OnHttpListener listener) {
        super(listener);
        this.transferhouse = transferhouse;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {

        // The cast assumes the payload is a Collection; any other type throws ClassCastException
        // before any record is read.
        Collection<?> data = (Collection) result.getData();
        JSONArray jsonArray = new JSONArray(data);
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {

                try {
                    String wid = jsonArray.getJSONObject(i).getString("wid");
                    String barGroup = jsonArray.getJSONObject(i).getString("barGroup");
                    String barName = jsonArray.getJSONObject(i).getString("barName");
                    // barNames is appended to rather than replaced, and the same list later
                    // supplies both the picker options and its height.
                    transferhouse.barNames.add(barName);
                    LogUtils.logDebug("tag", "barGroup:" + barGroup + "  barName:" + barName);
                    if (!transferhouse.hutNames.containsKey(barGroup)) {
                        transferhouse.hutNames.put(wid, barName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The picker appears only when at least one record arrived.
            int height = transferhouse.getDialogHeight(transferhouse.barNames);
            PickerUtils.showOptionPicker(transferhouse, transferhouse.zrs,transferhouse.barNames, "请选择牛舍", height);
        }
    }

    @Override
    public void onFail(Exception e) {
        // The base callback handles the failure before the error toast is built.
        super.onFail(e);


        new ToastDialog.Builder(transferhouse)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
    }
}
