/*
 * Handles the barn-list reply for the Perinatal screen. Each returned entry adds its barName to
 * the activity's selectedCows list and may add a wid-to-barName pair to turnGroupMap. An option
 * picker is then opened over those names. On failure, an error toast appears after the base
 * class's own failure handling.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import app.net.http.HttpResult;

import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.dialog.ToastDialog;

import app.support.PickerUtils;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class BarGroupCallback extends HttpCallback<HttpResult<Object>> {
    final Perinatal activity;

    BarGroupCallback(Perinatal perinatal, OnHttpListener callbackListener) {
        super(callbackListener);
        this.activity = perinatal;
    }

    @Override
    public void onSucceed(HttpResult<Object> t) {
        // The untyped data is cast to a Collection and wrapped in a JSONArray. An empty reply
        // opens no picker.
        Collection ml = (Collection) t.getData();
        JSONArray errorArr = new JSONArray(ml);
        if (errorArr.length() > 0) {
            for (int i = 0; i < errorArr.length(); i++) {
                try {
                    String wid = errorArr.getJSONObject(i).getString("wid");
                    String barGroup = errorArr.getJSONObject(i).getString("barGroup");
                    String barName = errorArr.getJSONObject(i).getString("barName");
                    // selectedCows is appended to and never cleared here, so a second reply adds
                    // its names after the first reply's names.
                    this.activity.selectedCows.add(barName);
                    // The pair is stored under wid only when turnGroupMap has no key equal to this
                    // entry's barGroup.
                    if (!this.activity.turnGroupMap.containsKey(barGroup)) {
                        this.activity.turnGroupMap.put(wid, barName);
                    }

                } catch (JSONException e) {
                    // An entry missing wid, barGroup or barName fails before the add, so its name
                    // is not offered in the picker.
                    e.printStackTrace();
                }
            }
            // The picker's height is derived from how many barn names were collected.
            int height = Util.getDialogHeight(this.activity.selectedCows);
            PickerUtils.showOptionPicker(this.activity, this.activity.zrs, activity.selectedCows, "请选择牛舍", height);
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(this.activity)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
    }
}
