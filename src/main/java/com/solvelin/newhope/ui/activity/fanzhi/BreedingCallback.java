/*
 * Processes the Mating screen's submission reply, whose data is a list of rejected cows. If any
 * are rejected, each cow number and reason go into one message shown by PickerUtils.showMessage.
 * Otherwise the scan state is reset and a completion toast is shown. The progress dialog given at
 * construction is dismissed in every case, with a delay on failure.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import app.net.http.HttpResult;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import app.support.PickerUtils;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class BreedingCallback extends HttpCallback<HttpResult<Object>> {
    final Mating activity;
    final BaseDialog dialog;

    BreedingCallback(Mating mating, OnHttpListener callbackListener, BaseDialog baseDialog) {
        super(callbackListener);
        this.activity = mating;
        this.dialog = baseDialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> t) {

        Collection ml = (Collection) t.getData();
        JSONArray errorArr = new JSONArray(ml);
        if (errorArr.length() > 0) {
            // Two entries give "管理号：A\nreasonA\n管理号：B\nreasonB\n", one pair of lines per rejected
            // cow, in reply order.
            String errorCow = "";
            for (int i = 0; i < errorArr.length(); i++) {
                try {
                    String results2 = errorArr.getJSONObject(i).getString("reason");
                    errorCow += "管理号：" + errorArr.getJSONObject(i).getString("cowNum") + "\n" + results2 + "\n";
                } catch (JSONException e) {
                    // An entry lacking reason or cowNum is left out of the message, but the other
                    // entries are still listed.
                    e.printStackTrace();
                }
            }
                PickerUtils.showMessage(this.activity,  errorCow);

        } else {
            // The reset happens only when no cow was rejected, so a batch with rejections keeps
            // its scanned cows on screen.
            CattleScanHelper.getInstance().resetScanState(activity.testBeans, activity.adapter, activity.cattle_num, activity.info_layout);
            new ToastDialog.Builder(this.activity)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        }

        // A zero delay queues the dismissal, so it runs after this callback returns, not inline.
        this.activity.postDelayed(this.dialog::dismiss, 0);
    }
    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(this.activity)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        // Dismissal waits 2000 ms here, unlike the immediate dismissal on success.
        this.activity.postDelayed(this.dialog::dismiss, 2000);
    }
}
