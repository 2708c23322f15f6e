/*
 * Receives the cow-detail reply for CowCard and stores it as cowCard.cowMessage. That model is
 * then passed to the first fragment, which must be a CowInfoFragment. Any exception on the way
 * shows a no-data toast, and the wait dialog passed in is dismissed on every path.
 */
package com.solvelin.newhope.ui.activity.pub;

import app.net.http.HttpResult;
import app.browser.CowInfoFragment;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.ui.bean.TCowMessageModel;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;

class CowCardRequestCallback extends HttpCallback<HttpResult<Object>> {
    final CowCard cowCard;
    final BaseDialog waitDialog;

    CowCardRequestCallback(CowCard cowCard, OnHttpListener listener, BaseDialog waitDialog) {
        super(listener);
        this.cowCard = cowCard;
        this.waitDialog = waitDialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        Object Data = result.getData();
        try {
            // Serializing back to JSON turns whatever generic structure getData returned into text
            // that Gson can parse into the typed model.
            String JsonStr = new Gson().toJson(Data);
            if (JsonStr.length() >= 0) {
                cowCard.cowMessage = cowCard.gson.fromJson(JsonStr, TCowMessageModel.class);
                ((CowInfoFragment) cowCard.fragments.get(0)).bindCowInfo(cowCard.cowMessage);
            } else {
                new ToastDialog.Builder(cowCard)
                        .setType(ToastDialog.Type.ERROR)
                        .setMessage("暂无数据")
                        .show();
            }
        } catch (Exception ex) {
            new ToastDialog.Builder(cowCard)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage("暂无数据")
                    .show();
        }
        // Dismissal is posted rather than called directly: here with no delay, and on failure
        // after 2000 ms.
        cowCard.postDelayed(waitDialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(cowCard)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        cowCard.postDelayed(waitDialog::dismiss, 2000);
    }

}
