/*
 * Handles the reply to a save request from the Nipple screen. A non-empty data array lists
 * rejected cows: each entry's cowNum and reason go into one error dialog and the scanned cows stay
 * as they were. An empty array clears the scan list, adapter, count and info panel through
 * CattleScanHelper and shows a completion dialog. A failed request shows a request-failed dialog.
 * The wait dialog passed in is dismissed in every case.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import app.net.http.HttpResult;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class SubmitCallback extends HttpCallback<HttpResult<Object>> {
    final Nipple nipple;
    final BaseDialog dialog;

    SubmitCallback(Nipple nipple, OnHttpListener listener, BaseDialog dialog) {
        super(listener);
        this.nipple = nipple;
        this.dialog = dialog;
    }
    @Override
    public void onSucceed(HttpResult<Object> result) {
        Object jsonObj =result.getData();
        // The data must be a Collection for this cast; each element then needs both reason and
        // cowNum, and an entry lacking either is left out while the rest are still listed.
        JSONArray array = new JSONArray((Collection) jsonObj);
        if (array.length()>0){
            String body = "";
            for(int i=0; i<array.length(); i++){
                String remark = "";
                try{
                    remark = array.getJSONObject(i).getString("reason");
                    body=body+"管理号："+array.getJSONObject(i).getString("cowNum")+"\n"+remark+"\n";
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            new ToastDialog.Builder(nipple)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(body)
                    .show();
        }else {
            //清除所有的信息，重置按钮，信息区域，牛只信息数据
            CattleScanHelper.getInstance().resetScanState(nipple.testBeans, nipple.adapter, nipple.cattle_num, nipple.info_layout);
            new ToastDialog.Builder(nipple)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        }
        // On success the wait dialog closes on the next posted turn; onFail waits 2000 ms instead.
        nipple.postDelayed(dialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(nipple)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        nipple.postDelayed(dialog::dismiss, 2000);
    }
}
