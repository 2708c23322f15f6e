/*
 * Processes the reply to Healthcare's upload. Any returned entries are taken as cows the server
 * rejected, each carrying cowNum and reason, and are joined into one error toast. A reply with no
 * entries counts as success, which clears the scanned cows in testBeans, the adapter, the counter
 * and the info panel before a finish toast. The wait dialog closes on every outcome.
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

class HealthcareSubmitCallback extends HttpCallback<HttpResult<Object>> {
    final Healthcare healthcare;
    final BaseDialog waitDialog;

    HealthcareSubmitCallback(Healthcare healthcare, OnHttpListener listener, BaseDialog baseDialog) {
        super(listener);
        this.healthcare = healthcare;
        waitDialog = baseDialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        // The payload must be a Collection for this cast; any other type throws ClassCastException
        // before the reply is examined.
        Collection<?> data = (Collection) result.getData();
        JSONArray jsonArray = new JSONArray(data);

        if (jsonArray.length() > 0) {
            String content = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                String msg = "";
                try {
                    msg = jsonArray.getJSONObject(i).getString("reason");
                    // For cowNum 2002 with reason R the message grows by "管理号：2002\nR\n"; an entry
                    // lacking cowNum adds nothing.
                    content += "管理号：" + jsonArray.getJSONObject(i).getString("cowNum") + "\n" + msg + "\n";

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new ToastDialog.Builder(healthcare)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(content)
                    .show();
        } else {
            CattleScanHelper.getInstance().resetScanState(healthcare.testBeans, healthcare.adapter, healthcare.cattle_num, healthcare.info_layout);
            new ToastDialog.Builder(healthcare)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        }
        healthcare.postDelayed(waitDialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(healthcare)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        // Failure delays closing the wait dialog by 2000 ms, while success closes it at once.
        healthcare.postDelayed(waitDialog::dismiss, 2000);
    }
}
