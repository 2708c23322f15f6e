/*
 * Handles the reply to a mark-done post from SamePeriodActivity. On success it reloads the list
 * and then either opens the mating choice for the marked cows or shows a finish toast. A failure,
 * or a reply that is not OK, shows an error toast.
 */
package com.solvelin.newhope.ui.activity.order;

import app.net.http.HttpResult;
import app.support.PickerUtils;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.R;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

final class SamePeriodMarkCallback extends HttpCallback<HttpResult<Object>> {
    /**
     * Holds several comma-joined cow numbers when the bottom button marks more than one cow at
     * once.
     */
    final String cowNum;
    final SamePeriodActivity activity;
    final BaseDialog dialog;
    final boolean isFinish;

    SamePeriodMarkCallback(SamePeriodActivity activity, OnHttpListener callback, BaseDialog dialog, boolean isFinish, String cowNum) {
        super(callback);
        this.activity = activity;
        this.dialog = dialog;
        this.isFinish = isFinish;
        this.cowNum = cowNum;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        // The dialog closes at once here, unlike the delayed dismiss on failure, and loadData then
        // shows its own wait dialog.
        dialog.dismiss();
         // Success needs both code 200 and msg exactly "OK", the same test the estrus-ready save
         // uses.
         if (result.getCode() == 200 && result.getMsg().equals("OK")) {
             activity.loadData();

             // isFinish is true when every marked cow was on a mating step, so the choice dialog
             // gets the whole cowNum string.
             if (isFinish) {
                 activity.showChoiceDialog(cowNum);
             } else
                 PickerUtils.showToast(activity.context, ToastDialog.Type.FINISH, activity.getString(R.string.finish));

         } else {
             PickerUtils.showToast(activity.context, ToastDialog.Type.ERROR, String .valueOf(result.getData()));
         }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.postDelayed(dialog::dismiss,500);
        PickerUtils.showToast(activity.context, ToastDialog.Type.ERROR, e.getMessage());
        LogUtils.logDebug("tag", "同期标记完成接口失败：" + e.getMessage());

    }

}
