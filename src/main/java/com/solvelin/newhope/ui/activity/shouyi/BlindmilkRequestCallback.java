/*
 * Handles the server reply to a Blindmilk upload and reports it through toast dialogs. The reply
 * data is read as a list of rejected entries. An empty list clears the scanned beans, the adapter
 * and the cow panels through CattleScanHelper and shows a finish toast. Otherwise every entry's
 * number and reason go into one error toast. The wait dialog from the constructor is dismissed at
 * once after a reply, or two seconds after a failed request.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import app.net.http.HttpResult;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class BlindmilkRequestCallback extends com.hjq.http.listener.HttpCallback<HttpResult<Object>> {

    final Blindmilk blindmilk;
    final BaseDialog dialog;

    BlindmilkRequestCallback(Blindmilk blindmilk, com.hjq.http.listener.OnHttpListener callbackListener, BaseDialog dialog) {
        super(callbackListener);
        this.blindmilk = blindmilk;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> objectHttpResult) {
        // This cast needs the reply data to be a Collection; an empty collection is the only case
        // treated as complete success.
        Collection dataObject = (Collection) objectHttpResult.getData();
        JSONArray dataArray = new JSONArray(dataObject);
        if (dataArray.length() <= 0) {
            CattleScanHelper.getInstance().resetScanState(
                    blindmilk.testBeans,
                    blindmilk.adapter,
                    blindmilk.cattle_num,
                    blindmilk.info_layout
            );
            new ToastDialog.Builder(blindmilk)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        } else {
            String errorMsg = "";
            for (int i = 0; i < dataArray.length(); i++) {
                try {
                    String reason = dataArray.getJSONObject(i).getString("reason");
                    // Entries are joined in order, so cowNum C3 with reason "late" adds
                    // "管理号：C3\nlate\n"; an entry lacking "reason" or "cowNum" throws and is left
                    // out.
                    errorMsg = errorMsg + "管理号：" + dataArray.getJSONObject(i).getString("cowNum") + "\n" + reason + "\n";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            new ToastDialog.Builder(blindmilk)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(errorMsg)
                    .show();
        }

        blindmilk.postDelayed(dialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);

        new ToastDialog.Builder(blindmilk)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        blindmilk.postDelayed(dialog::dismiss, 2000);
    }
}
