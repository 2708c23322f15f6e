/*
 * Processes the Gestation screen's delete reply, whose data lists rejected cows. If any are
 * rejected, their numbers and reasons appear in one error toast. Otherwise the scan state is reset
 * and a completion toast is shown. The progress dialog is dismissed in every case, with a delay on
 * failure.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import app.net.http.HttpResult;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class GestationDeleteCallback extends HttpCallback<HttpResult<Object>> {
    final Gestation activity;
    final BaseDialog dialog;

    GestationDeleteCallback(Gestation gestation, OnHttpListener callbackListener, BaseDialog baseDialog) {
        super(callbackListener);
        this.activity = gestation;
        this.dialog = baseDialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> t) {
        Collection ml = (Collection) t.getData();
        JSONArray errorArr = new JSONArray(ml);
        if (errorArr.length() > 0) {
            String errorCow = "";
            // Two rejected entries give "管理号：A\nreasonA\n管理号：B\nreasonB\n", listed in the order
            // the server returned them.
            for (int i = 0; i < errorArr.length(); i++) {
                try {
                    String results2 = errorArr.getJSONObject(i).getString("reason");
                    errorCow += "管理号：" + errorArr.getJSONObject(i).getString("cowNum") + "\n" + results2 + "\n";
                } catch (JSONException e) {
                    // An entry missing reason or cowNum is skipped, and the remaining entries
                    // still reach the toast.
                    e.printStackTrace();
                }
            }
            // Rejections are shown as an error toast here, where BreedingCallback uses
            // PickerUtils.showMessage.
            new ToastDialog.Builder(activity)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(errorCow)
                    .show();
        } else {
            // The reset runs only when no cow was rejected, so after a partial rejection the
            // scanned list stays for correction.
            CattleScanHelper.getInstance().resetScanState(activity.testBeans, activity.adapter, activity.cattle_num, activity.info_layout);
            new ToastDialog.Builder(activity)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        }
        // A zero delay queues the dismissal behind the current callback instead of running it
        // inline.
        this.activity.postDelayed(this.dialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(this.activity)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        // On failure the dialog stays for 2000 ms before it is dismissed.
        this.activity.postDelayed(this.dialog::dismiss, 2000);
    }
}
