/*
 * Loads bar data for the Drymilk activity. Each entry's barName is added to selectedCows and a
 * wid-to-barName pair may go into barGroups. Then the "请选择牛舍" option picker opens on
 * sb_setting_zrns, with its height taken from getDialogHeight. On failure, an ERROR toast shows
 * "请求失败" instead.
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

class DrymilkBarLoadCallback extends HttpCallback<HttpResult<Object>> {
    private final Drymilk activity;

    public DrymilkBarLoadCallback(Drymilk activity, OnHttpListener call) {
        super(call);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        Collection data = (Collection) result.getData();
        JSONArray res = new JSONArray(data);
        if(res.length() > 0){

            for(int i = 0; i < res.length(); i++){

                // All three keys must be present. A missing wid, barGroup or barName throws
                // JSONException, and the whole entry is skipped, including its selectedCows add.
                try {
                    String wid = res.getJSONObject(i).getString("wid");
                    String barGroup = res.getJSONObject(i).getString("barGroup");
                    String barName = res.getJSONObject(i).getString("barName");
                    activity.selectedCows.add(barName);
                    if (!activity.barGroups.containsKey(barGroup)) {
                        activity.barGroups.put(wid, barName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // This is also reached when the response is empty or every entry was skipped. The picker
        // then lists only the names already in selectedCows.
        int height = activity.getDialogHeight(activity.selectedCows);
        PickerUtils.showOptionPicker(activity, activity.sb_setting_zrns, activity.selectedCows,"请选择牛舍",height);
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
