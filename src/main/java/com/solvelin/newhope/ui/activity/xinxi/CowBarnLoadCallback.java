/*
 * Handles the cowshed list response for the Cattle screen. Each returned record's barName is added
 * to the activity's cowshedNames and mapped from its wid in cowshedIdToName, and then a picker
 * sized to that list is opened. A failed request shows an error toast instead.
 */
package com.solvelin.newhope.ui.activity.xinxi;

import app.net.http.HttpResult;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.ui.dialog.ToastDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class CowBarnLoadCallback extends HttpCallback<HttpResult<Object>> {

    final Cattle activity;
    CowBarnLoadCallback(Cattle activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpResult<Object> data) {
        // 定义接收json数组
        JSONArray jsonArray;
        // 接收数据
        Object jsonStr = data.getData();
        // 解析数据
        jsonArray = new JSONArray((Collection) jsonStr);

        // With an empty array no picker is shown.
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String wid = jsonArray.getJSONObject(i).getString("wid");
                    String dny = jsonArray.getJSONObject(i).getString("barGroup");
                    String cowshedName = jsonArray.getJSONObject(i).getString("barName");
                    activity.cowshedNames.add(cowshedName);
                    activity.cowshedIdToName.put(wid, cowshedName);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            int height = activity.getDialogHeight(activity.cowshedNames);
            activity.showPicker(height,"请选择牛舍");
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(activity)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
    }
}
