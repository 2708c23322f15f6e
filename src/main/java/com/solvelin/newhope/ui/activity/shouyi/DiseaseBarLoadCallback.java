/*
 * Fills the Disease activity's selectedCattle list from a bar response, then opens an option
 * picker titled "请选择牛舍" on sb_setting_zrns. Each response entry adds its barName, and
 * getDialogHeight sizes the picker from the same list. On failure, an ERROR toast shows "请求失败" and
 * no picker opens.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import app.net.http.HttpResult;
import app.support.PickerUtils;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.ui.dialog.ToastDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class DiseaseBarLoadCallback extends HttpCallback<HttpResult<Object>> {
    private final Disease activity;

    public DiseaseBarLoadCallback(Disease activity, OnHttpListener call) {
        super(call);
        this.activity = activity;
    }
    @Override
    public void onSucceed(HttpResult<Object> result) {
        Collection data = (Collection) result.getData();
        JSONArray res = new JSONArray(data);
        if(res.length() > 0){

            for(int i = 0; i < res.length(); i++){

                // An entry that lacks barGroup or barName throws JSONException before the add, so
                // that entry is skipped.
                try {
                    res.getJSONObject(i).getString("barGroup");
                    String barName = res.getJSONObject(i).getString("barName");
                    activity.selectedCattle.add(barName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // This also runs when the response is empty. In that case the picker shows whatever
        // selectedCattle already holds.
        int height = activity.getDialogHeight(activity.selectedCattle);
        PickerUtils.showOptionPicker(activity, activity.sb_setting_zrns, activity.selectedCattle,"请选择牛舍",height);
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
