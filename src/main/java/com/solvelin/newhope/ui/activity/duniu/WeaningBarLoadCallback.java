/*
 * Handles the barn list reply for the weaning screen. Each entry's barName is appended to
 * barGroupNames and, under a key check, stored in barGroupNameById keyed by wid. A picker sized
 * from the list then opens for sb_setting_zrns. An empty list opens nothing, and a failed request
 * shows an error toast.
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

class WeaningBarLoadCallback extends HttpCallback<HttpResult<Object>> {
   final Weaning activity;

   WeaningBarLoadCallback(Weaning activity, OnHttpListener listener) {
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
               this.activity.barGroupNames.add(barName);
               if (!this.activity.barGroupNameById.containsKey(barGroup)) {
                  this.activity.barGroupNameById.put(wid, barName);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         // The height comes from the whole accumulated name list and is passed to the picker.
         int height = activity.getDialogHeight(this.activity.barGroupNames);
         PickerUtils.showOptionPicker(this.activity, this.activity.sb_setting_zrns, this.activity.barGroupNames, "请选择牛舍", height);
      }

   }

   @Override
   public void onFail(Exception e) {
      super.onFail(e);
      (new ToastDialog.Builder(this.activity)).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();
   }
}
