/*
 * Handles the barn list reply for the calving screen. Each entry's barName is appended to the
 * activity's nsList and, under a key check, stored in bargroupMap keyed by wid. Once every entry
 * is read, an option picker sized from nsList opens so the pick fills the ns bar. An empty list
 * opens no picker, and a failed request shows an error toast instead.
 */
package com.solvelin.newhope.ui.activity.duniu;

import app.net.http.HttpResult;
import app.support.PickerUtils;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.ui.dialog.ToastDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class CalvingBarLoadCallback extends HttpCallback<HttpResult<Object>> {
   final Calving_new activity;

   CalvingBarLoadCallback(Calving_new activity, OnHttpListener listener) {
      super(listener);
      this.activity = activity;
   }

   @Override
   public void onSucceed(HttpResult<Object> result) {
      // The response data must be a Collection, or this cast throws ClassCastException.
      Collection bars = (Collection)result.getData();
      JSONArray array = new JSONArray(bars);
      if (array.length() > 0) {
         for(int i = 0; i < array.length(); ++i) {
            // All three fields are read before anything is added, so an entry missing any of them
            // is skipped entirely.
            try {
               String wid = array.getJSONObject(i).getString("wid");
               String barGroup = array.getJSONObject(i).getString("barGroup");
               String barName = array.getJSONObject(i).getString("barName");
               activity.nsList.add(barName);
               if (!activity.bargroupMap.containsKey(barGroup)) {
                  activity.bargroupMap.put(wid, barName);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         // The picker height is derived from the full accumulated name list before the picker is
         // shown.
         int height = activity.getDialogHeight(this.activity.nsList);
         PickerUtils.showOptionPicker(this.activity, this.activity.ns, this.activity.nsList, "请选择牛舍", height);
      }

   }

   @Override
   public void onFail(Exception e) {
      super.onFail(e);
      (new ToastDialog.Builder(activity)).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();
   }
}
