/*
 * Handles the response to the stool screen's cowshed list request. It adds each returned barn name
 * to the activity's list and its wid-to-name map, then opens the picker sized to that list. On
 * failure it shows an error toast.
 */
package com.solvelin.newhope.ui.activity.siyang;

import app.net.http.HttpResult;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.ui.dialog.ToastDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Callback for the StoolActivity's cowshed list request.
 * Fills the cowshed list and opens the picker.
 */
class StoolResultCallback extends HttpCallback<HttpResult<Object>> {
    /**
     * The activity whose cowList and extraMap this callback fills and whose picker it opens.
     */
    final StoolActivity activity;

    StoolResultCallback(StoolActivity activity, OnHttpListener callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        Object resultObj = result.getData();
        // The raw Collection cast means the data must be a collection, or a ClassCastException is
        // thrown before any entry is read.
        JSONArray jsonArray = new JSONArray(((Collection) resultObj));
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String wid = jsonArray.getJSONObject(i).getString("wid");
                    // barGroup is read but not stored. A missing barGroup still throws
                    // JSONException and drops the whole entry.
                    String barGroup = jsonArray.getJSONObject(i).getString("barGroup");
                    String barName = jsonArray.getJSONObject(i).getString("barName");
                    // Entries are appended without clearing first, so a second successful call
                    // adds the names again.
                    activity.cowList.add(barName);
                    // A repeated wid overwrites the earlier name in extraMap, while cowList keeps
                    // both copies.
                    activity.extraMap.put(wid, barName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The picker opens even when no entry was added. getDialogHeight returns 0 for 15 or fewer
        // names.
        int height = activity.getDialogHeight(activity.cowList);
        activity.showPicker(height, "请选择牛舍");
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
