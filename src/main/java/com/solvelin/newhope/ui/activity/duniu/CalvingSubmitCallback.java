/*
 * Handles the reply to a calving submission, whose data lists the records the server rejected. A
 * nonempty list is joined into one error toast. An empty list means every record was accepted, so
 * the scan state of cowList, adapter and info_layout is reset quietly and a done toast is shown.
 * Either way the progress dialog is dismissed through a posted task: with no delay after a reply,
 * or two seconds after a failed request.
 */
package com.solvelin.newhope.ui.activity.duniu;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class CalvingSubmitCallback extends HttpCallback<HttpResult<Object>> {
   final BaseDialog dialog;
   final Calving_new activity;

   CalvingSubmitCallback(Calving_new activity, OnHttpListener listener, BaseDialog dialog) {
      super(listener);
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onSucceed(HttpResult<Object> result) {
      Collection failures = (Collection)result.getData();
      JSONArray array = new JSONArray(failures);
      // Each returned entry is a record the server rejected, with its reason
      if (array.length() > 0) {
         String message = "";

         for(int i = 0; i < array.length(); ++i) {
            try {
               String reason = array.getJSONObject(i).getString("reason");
               // Lines accumulate in order, so for two rejected entries the message reads 管理号： and
               // cow A, newline, reason A, newline, then the same for cow B. An entry lacking
               // reason or cowNum adds nothing.
               String line = message + "管理号：" + array.getJSONObject(i).getString("cowNum") + "\n" + reason + "\n";
               message = line;
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         (new ToastDialog.Builder(this.activity)).setType(ToastDialog.Type.ERROR).setMessage(message).show();
      } else {
         CattleScanHelper.getInstance().resetScanStateQuiet(this.activity.cowList, this.activity.adapter, this.activity.info_layout);
         (new ToastDialog.Builder(this.activity)).setType(ToastDialog.Type.FINISH).setMessage("完成").show();
      }

      this.activity.postDelayed(() -> {
         this.dialog.dismiss();
      }, 0L);
   }

   @Override
   public void onFail(Exception e) {
      super.onFail(e);
      (new ToastDialog.Builder(this.activity)).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();
      this.activity.postDelayed(() -> {
         this.dialog.dismiss();
      }, 2000L);
   }
}
