/*
 * Loads the bar-group list for Pennsylvania_new into its groupNames list and groupMap. It then
 * opens the choice dialog, with a height computed from those names. A failed request shows only an
 * error toast.
 */
package com.solvelin.newhope.ui.activity.siyang;

import app.net.http.HttpResult;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.ui.dialog.ToastDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class NewBarGroupLoadCallback extends HttpCallback<HttpResult<Object>> {
    final Pennsylvania_new activity;
    NewBarGroupLoadCallback(Pennsylvania_new pennsylvania_new, OnHttpListener callbackListener) {
        super(callbackListener);
        activity = pennsylvania_new;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        // result.getData() must be a Collection or the cast throws; an empty array still opens an
        // empty choice dialog.
        JSONArray jsonArray = new JSONArray((Collection<Object>) result.getData());
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String barWid = jsonArray.getJSONObject(i).getString("wid");
                    String barId = jsonArray.getJSONObject(i).getString("barGroup");
                    String barNum = jsonArray.getJSONObject(i).getString("barName");
                    // The name is appended before the map check runs, so the list grows for every
                    // parsed element whether or not a map entry is stored.
                    activity.groupNames.add(barNum);
                    if (!activity.groupMap.containsKey(barId)) {
                        activity.groupMap.put(barWid, barNum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The height is taken from the whole appended names list.
        int height = activity.getDialogHeight(activity.groupNames);
        activity.showChoiceDialog(height, "请选择牛舍");
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(activity).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();
    }

}
