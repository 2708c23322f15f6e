/*
 * Handles the reply to Transferhouse's submit request. A non-empty reply is read as a list of
 * rejected cows, each with cowNum and reason, and all of them are shown together in one error
 * toast. An empty reply counts as success: the scanned tags, adapter, counter and info panel are
 * reset and a finish toast appears. The wait dialog is dismissed on every path.
 */
package com.solvelin.newhope.ui.activity.pub;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class TransferSubmitCallback extends HttpCallback<HttpResult<Object>> {
    final Transferhouse transferhouse;
    final BaseDialog waitDialog;

    TransferSubmitCallback(Transferhouse transferhouse, OnHttpListener listener, BaseDialog baseDialog) {
        super(listener);
        this.transferhouse = transferhouse;
        waitDialog = baseDialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        Collection<?> data = (Collection) result.getData();
        JSONArray jsonArray = new JSONArray(data);


        if (jsonArray.length() > 0) {
            String content = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                String msg = "";
                try {
                    msg = jsonArray.getJSONObject(i).getString("reason");
                    // Each rejected cow adds two lines; for example cowNum 1001 with reason X
                    // appends "管理号：1001\nX\n". An entry missing cowNum adds nothing to the
                    // message.
                    content += "管理号：" + jsonArray.getJSONObject(i).getString("cowNum") + "\n" + msg + "\n";

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new ToastDialog.Builder(transferhouse)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(content)
                    .show();
        } else {
            CattleScanHelper.getInstance().resetScanState(transferhouse.cowTags,transferhouse.adapter,transferhouse.cattle_num,transferhouse.info_layout);
            new ToastDialog.Builder(transferhouse)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        }
        transferhouse.postDelayed(waitDialog::dismiss, 0);

    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(transferhouse)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        // On failure the wait dialog is dismissed 2000 ms later, whereas success dismisses it at
        // once.
        transferhouse.postDelayed(waitDialog::dismiss, 2000);
    }
}
