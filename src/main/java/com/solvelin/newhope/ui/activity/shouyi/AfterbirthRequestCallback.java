/*
 * Handles the server reply to an Afterbirth upload and reports it through toast dialogs. The reply
 * data is read as a list of rejected cows. An empty list resets the screen's scan state and shows
 * a finish toast, while a non-empty list is turned into a single error message. The wait dialog
 * given at construction is dismissed at once after a reply, or two seconds after a failed request.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import app.net.http.HttpResult;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class AfterbirthRequestCallback extends com.hjq.http.listener.HttpCallback<HttpResult<Object>> {

    final Afterbirth afterbirth;
    final BaseDialog dialog;

    AfterbirthRequestCallback(Afterbirth afterbirth, com.hjq.http.listener.OnHttpListener callbackListener, BaseDialog dialog) {
        super(callbackListener);
        this.afterbirth = afterbirth;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> objectHttpResult) {
        // The reply data must be a Collection for this cast to succeed; each element becomes one
        // array entry, and zero entries means no cow was rejected.
        Collection dataObject = (Collection) objectHttpResult.getData();
        JSONArray dataArray = new JSONArray(dataObject);
        if (dataArray.length() <= 0) {
            CattleScanHelper.getInstance().resetScanState(
                    afterbirth.cowList,
                    afterbirth.cowAdapter,
                    afterbirth.cattle_num,
                    afterbirth.info_layout
            );
            new ToastDialog.Builder(afterbirth)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        } else {
            String errorMsg = "";
            for (int i = 0; i < dataArray.length(); i++) {
                try {
                    String reason = dataArray.getJSONObject(i).getString("reason");
                    // Each row appends its number and reason, so rows A1 "lame" and B2 "sick" give
                    // "管理号：A1\nlame\n管理号：B2\nsick\n"; a row missing either key is left out through
                    // the catch.
                    errorMsg = errorMsg + "管理号：" + dataArray.getJSONObject(i).getString("cowNum") + "\n" + reason + "\n";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            new ToastDialog.Builder(afterbirth)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(errorMsg)
                    .show();
        }

        afterbirth.postDelayed(dialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);

        new ToastDialog.Builder(afterbirth)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        afterbirth.postDelayed(dialog::dismiss, 2000);
    }
}
