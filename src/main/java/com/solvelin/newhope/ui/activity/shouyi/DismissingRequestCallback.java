/*
 * Reports the result of a batch submit started from the Serum screen. On success the returned data
 * is turned into a JSON array: a non-empty array produces one error message listing each entry's
 * cow number and reason, while an empty array clears Serum's scan state and shows a finish
 * message. The wait dialog passed in is dismissed either way, right away on success and two
 * seconds later on failure.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import app.net.http.HttpResult;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class DismissingRequestCallback extends HttpCallback<HttpResult<Object>> {
    final Serum owner;
    final BaseDialog dialog;
    DismissingRequestCallback(Serum serum, OnHttpListener callbackListener, BaseDialog baseDialog) {
        super(callbackListener);
        this.owner = serum;
        this.dialog = baseDialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        Collection temp = (Collection) result.getData();
        // The data is taken as a collection and wrapped so each element can be read as a JSON
        // object; an empty collection means the server rejected no cows.
        JSONArray data = new JSONArray(temp);
        if (data.length() > 0) {
            String message = "";
            for (int i = 0; i < data.length(); i++) {
                try {
                    String reason = data.getJSONObject(i).getString("reason");
                    message += "管理号：" + data.getJSONObject(i).getString("cowNum") + "\n" + reason + "\n";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new ToastDialog.Builder(owner)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(message)
                    .show();
        } else {
            // Clearing the scanned list, adapter and info panel only here keeps the scanned cows
            // on screen while any of them still has an error.
            CattleScanHelper.getInstance().resetScanStateQuiet(owner.testBeans, owner.adapter, owner.info_layout);
            new ToastDialog.Builder(owner)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        }

        // The dismiss is posted through the owner with zero delay, so the toast is shown first in
        // both branches.
        owner.postDelayed(dialog::dismiss, 0L);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(owner)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        // On failure the wait dialog stays up for 2000 ms after the error toast is shown.
        owner.postDelayed(dialog::dismiss, 2000L);
    }
}
