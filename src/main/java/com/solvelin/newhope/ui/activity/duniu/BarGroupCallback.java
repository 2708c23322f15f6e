/*
 * Handles the barn list response for Calving_add. Each entry of the returned array is read, and
 * barns of type 1 or 4 are added to the activity's nsList and nsMap. After that, either a barn
 * picker opens on ns or ns is filled with the name for a given key. The activity owns both
 * collections, and this callback only appends to them.
 */
package com.solvelin.newhope.ui.activity.duniu;

import app.net.http.HttpResult;

import app.support.PickerUtils;

import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.LogUtils;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 加载牛舍列表回调
 */
class BarGroupCallback extends HttpCallback<HttpResult<Object>> {
    final Calving_add activity;
    final String barGroupKey;

    BarGroupCallback(Calving_add activity, com.hjq.http.listener.OnHttpListener listener, String barGroupKey) {
        super(listener);
        this.activity = activity;
        this.barGroupKey = barGroupKey;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        JSONArray jo = new JSONArray((Collection) result.getData());
        if (jo.length() > 0) {
            for (int x = 0; x < jo.length(); x++) {
                // A JSONException on one entry is printed and drops only that entry; the loop goes
                // on with the next one.
                try {
                    String wid = jo.getJSONObject(x).getString("wid");
                    String barGroup = jo.getJSONObject(x).getString("barGroup");
                    String barName = jo.getJSONObject(x).getString("barName");
                    int barType = jo.getJSONObject(x).getInt("barType");
                    if (barType == 1 || barType == 4) {
                        activity.nsList.add(barName);
                        if (!activity.nsMap.containsKey(barGroup))
                            activity.nsMap.put(wid, barName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty barGroupKey means the user is choosing, so the picker opens. Otherwise the key
        // is looked up among nsMap's wid keys, and that barn name is shown in ns.
        int height = activity.getDialogHeight(activity.nsList);
        if (barGroupKey.isEmpty()) {
            PickerUtils.showOptionPicker(activity, activity.ns, activity.nsList, "请选择牛舍", height);
        } else {
            activity.ns.setRightText(activity.nsMap.get(barGroupKey));
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        LogUtils.logDebug("tag", "获取牛舍失败：" + e.getMessage());
    }
}
