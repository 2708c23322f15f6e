/*
 * Handles the server reply to a Uterus save request. An empty returned list resets the activity's
 * scan state and shows a finish notice. A non-empty list becomes one error notice naming each
 * listed cow and its reason. Either way the wait dialog passed in is dismissed; on failure this
 * happens after a delay.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import app.net.http.HttpResult;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class UterusRequestCallback extends HttpCallback<HttpResult<Object>> {
    /**
     * The Uterus activity hosts the dialogs, and its package-visible testBeans, adapter,
     * cattle_num and info_layout are reset on success.
     */
    final Uterus uterus;
    final BaseDialog dialog;

    UterusRequestCallback(Uterus uterus, OnHttpListener callbackListener, BaseDialog dialog) {
        super(callbackListener);
        this.uterus = uterus;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        // The data is cast to a Collection, and JSONArray wraps its elements.
        Collection collection = (Collection) result.getData();
        JSONArray jsonArray = new JSONArray(collection);
        if (!(jsonArray.length() > 0)) {
            CattleScanHelper.getInstance().resetScanState(uterus.testBeans,uterus.adapter,uterus.cattle_num,uterus.info_layout);
            new ToastDialog.Builder(uterus)
                    .setType(ToastDialog.Type.FINISH) // 设置图标类型
                    .setMessage("完成") // 设置提示的文本
                    .show();
        }else {
            // Each element needs string fields reason and cowNum; an element missing either is
            // printed and left out. Two elements give two lines each.
            String toastInfo = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String reason = jsonArray.getJSONObject(i).getString("reason");
                    toastInfo = toastInfo + "管理号："+jsonArray.getJSONObject(i).getString("cowNum")+ "\n" + reason + "\n";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new ToastDialog.Builder(uterus)
                    .setType(ToastDialog.Type.ERROR) // 设置图标类型
                    .setMessage(toastInfo) // 设置提示的文本
                    .show();
        }
        // A zero delay still posts the dismiss onto the activity's message queue instead of
        // running it inside this callback.
        uterus.postDelayed(dialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(uterus)
                .setType(ToastDialog.Type.ERROR) // 设置图标类型
                .setMessage("请求失败") // 设置提示的文本
                .show();
        // On failure the wait dialog stays up for 2000 ms behind the error notice.
        uterus.postDelayed(dialog::dismiss, 2000);
    }
}
