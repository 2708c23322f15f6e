/*
 * Handles the submit response for the Cattle screen, where the returned array lists cows that came
 * back with a reason. A non-empty array becomes one error message giving each cow's management
 * number and reason. An empty one resets the scan state and shows a finish toast. The wait dialog
 * passed in is dismissed after every outcome, including a failed request.
 */
package com.solvelin.newhope.ui.activity.xinxi;

import app.net.http.HttpResult;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class CowSubmitCallback extends HttpCallback<HttpResult<Object>> {

    final BaseDialog dialog;

    final Cattle activity;

    // 提交回调
    CowSubmitCallback(Cattle activity, OnHttpListener listener, BaseDialog dialog) {
        super(listener);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> data) {

        // 定义接收json数组
        JSONArray jsonArray;
        // 接收数据
        Object jsonStr = data.getData();

        // 解析数据
        jsonArray = new JSONArray((Collection) jsonStr);

        if (jsonArray.length() > 0) {
            // 有值需要处理
            String msg = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String reason = jsonArray.getJSONObject(i).getString("reason");
                    // Each entry adds two lines, the number after the label and then the reason.
                    // An entry lacking either key throws before the append and adds nothing.
                    msg += "管理号：" + jsonArray.getJSONObject(i).getString("cowNum") + "\n" + reason + "\n";
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            new ToastDialog.Builder(activity)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(msg)
                    .show();
        } else {
            // 直接清空数据
            CattleScanHelper.getInstance().resetScanState(activity.testBeans, activity.adapter, activity.cattle_num, activity.info_layout);
            new ToastDialog.Builder(activity)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        }
        activity.postDelayed(dialog::dismiss, 0);
    }
    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(activity)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        activity.postDelayed(dialog::dismiss, 0);
    }
}
