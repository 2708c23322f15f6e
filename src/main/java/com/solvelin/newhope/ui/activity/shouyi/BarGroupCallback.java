/*
 * Handles the bar-group list response for the Shoeing screen. The returned collection becomes a
 * JSONArray, and each entry becomes a "barGroup(barName)" label appended to shoeing.zrsList. An
 * option picker over that list is then shown on sb_setting_zrs. A failed request shows an error
 * toast dialog after the parent handler runs.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import com.solvelin.newhope.ui.dialog.ToastDialog;

import java.util.Collection;

import app.net.http.HttpResult;
import app.support.PickerUtils;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;

class BarGroupCallback extends HttpCallback<HttpResult<Object>> {

    final Shoeing shoeing;
    BarGroupCallback(Shoeing shoeing, OnHttpListener listener) {
        super(listener);
        this.shoeing = shoeing;
    }
    @Override
    public void onSucceed(HttpResult<Object> result) {
        Collection barGroups = (Collection) result.getData();
        JSONArray barGrouplist = new JSONArray(barGroups);
        if (barGrouplist.length() > 0) {
            // 遍历JSONArray中的牛舍
            for (int i = 0; i < barGrouplist.length(); i++) {
                try {
                    // An entry lacking either key throws and is skipped; for example "A1" and
                    // "East" give "A1(East)".
                    String bargroupname = barGrouplist.getJSONObject(i).getString("barGroup")+"("+barGrouplist.getJSONObject(i).getString("barName")+")";
                    shoeing.zrsList.add(bargroupname);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        PickerUtils.showOptionPicker(shoeing,shoeing.sb_setting_zrs,shoeing.zrsList);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(shoeing)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
    }
}
