/*
 * Handles the reply to a weaning submission, whose data lists the records the server rejected. A
 * nonempty list is shown as one error toast. An empty list means every record went through, so the
 * scan state is reset, including the cattle_num view, and a done toast appears. The progress
 * dialog is dismissed by a posted task, with no delay after a reply or two seconds after a failed
 * request.
 */
package com.solvelin.newhope.ui.activity.duniu;

import app.net.http.HttpResult;
import app.ui.adapter.TestListAdapter;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class WeaningSubmitCallback extends HttpCallback<HttpResult<Object>> {
   final BaseDialog dialog;
   final Weaning weaning;

   WeaningSubmitCallback(Weaning weaning, OnHttpListener listener, BaseDialog dialog) {
      super(listener);
      this.weaning = weaning;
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
               // Each entry appends 管理号：, its cowNum, a newline, its reason and a newline. A
               // missing key throws before message changes, so that entry is skipped.
               String line = message + "管理号：" + array.getJSONObject(i).getString("cowNum") + "\n" + reason + "\n";
               message = line;
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         (new ToastDialog.Builder(this.weaning)).setType(ToastDialog.Type.ERROR).setMessage(message).show();
      } else {
         CattleScanHelper helper = CattleScanHelper.getInstance();
         List cattleList = this.weaning.cattleList;
         TestListAdapter cattleAdapter = this.weaning.cattleAdapter;
         // Unlike the calving and growth submit callbacks, this calls resetScanState rather than
         // resetScanStateQuiet and also passes cattle_num.
         helper.resetScanState(cattleList, cattleAdapter, this.weaning.cattle_num, this.weaning.info_layout);
         (new ToastDialog.Builder(this.weaning)).setType(ToastDialog.Type.FINISH).setMessage("完成").show();
      }

      this.weaning.postDelayed(() -> {
         this.dialog.dismiss();
      }, 0L);
   }

   @Override
   public void onFail(Exception e) {
      super.onFail(e);
      (new ToastDialog.Builder(this.weaning)).setType(ToastDialog.Type.ERROR).setMessage("请求失败").show();
      this.weaning.postDelayed(() -> {
         this.dialog.dismiss();
      }, 2000L);
   }
}
