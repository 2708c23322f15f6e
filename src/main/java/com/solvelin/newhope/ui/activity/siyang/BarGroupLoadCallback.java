/*
 * Handles the bar-group list reply for Pennsylvania: each element's barName is appended to the
 * activity's barGroupNames and stored in barGroupMap under its wid, then a picker sized from that
 * list opens. A failed request shows only an error toast, and no picker opens.
 */
package com.solvelin.newhope.ui.activity.siyang;

import app.net.http.HttpResult;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.ui.dialog.ToastDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class BarGroupLoadCallback extends HttpCallback<HttpResult<Object>> {
    final Pennsylvania activity;
    BarGroupLoadCallback(Pennsylvania pennsylvania, OnHttpListener callbackListener) {
        super(callbackListener);
        activity = pennsylvania;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        // result.getData() must be a Collection or the cast throws; an empty list skips the loop
        // but still opens the picker.
        JSONArray jsonArray = new JSONArray((Collection<Object>) result.getData());
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // A JSONException skips only that element, and a repeated wid overwrites the
                // earlier map entry while the list keeps both names.
                try {
                    String barWid = jsonArray.getJSONObject(i).getString("wid");
                    String barId = jsonArray.getJSONObject(i).getString("barGroup");
                    String barNum = jsonArray.getJSONObject(i).getString("barName");
                    activity.barGroupNames.add(barNum);
                    activity.barGroupMap.put(barWid, barNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The height comes from the full names list, duplicates included.
        int height = activity.getDialogHeight(activity.barGroupNames);
        activity.showBarPicker(height, "请选择牛舍");
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(activity).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();
    }

}
