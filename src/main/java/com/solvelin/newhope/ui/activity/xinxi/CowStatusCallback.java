/*
 * Handles the server's reply to a cow status request made from CowTakePicture. An empty result
 * list resets the scan screen and reports completion, while a non-empty one becomes an error
 * message listing each returned cow number with its reason. Both outcomes, and a failed request,
 * close the progress dialog passed in at construction. The callback reads and writes the
 * activity's tag list, adapter, photo paths and image views directly.
 */
package com.solvelin.newhope.ui.activity.xinxi;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.R;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.hjq.base.BaseDialog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

class CowStatusCallback extends HttpCallback<HttpResult<Object>>{
    final CowTakePicture activity;
    final BaseDialog dialog;
    CowStatusCallback(CowTakePicture cowTakePicture, OnHttpListener callbackListener,BaseDialog dialog) {
        super(callbackListener);
        activity=cowTakePicture;
        this.dialog=dialog;
    }
    @Override
    public void onSucceed(HttpResult<Object> result) {
        // getData() must be a Collection whose elements are maps with string keys reason and
        // cowNum; JSONArray wraps each such map as a JSONObject.
        Collection collection =(Collection) result.getData();
        JSONArray jsonArray =new JSONArray(collection);
        String str="";
        // An empty list takes the completion path: scan state and all three photo paths and
        // previews are cleared, so the screen returns to its unscanned state.
        if (jsonArray.length()<=0){
            CattleScanHelper.getInstance().resetScanStateQuiet(activity.tagList, activity.adapter, activity.info_layout);//清楚耳标
            activity.frontPhotoPath="";
            activity.sidePhotoPath="";
            activity.otherPhotoPath="";
            activity.iv_test_circle.setImageResource(R.drawable.nzzm);/*正前方*/
            activity.iv_test_zc.setImageResource(R.drawable.nzzum); //侧面
            activity.iv_test_yc.setImageResource(R.drawable.nzym);/*右侧身*/
            new ToastDialog.Builder(activity)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("完成")
                    .show();
        }else{
            // Each element adds two lines, e.g. cowNum 1001 with reason r gives 管理号：1001, then r,
            // each followed by a newline. A malformed element is logged and skipped, and if every
            // element fails, the error toast shows an empty message.
            for (int i = 0; i< jsonArray.length(); i++){
                try {
                    String reason=jsonArray.getJSONObject(i).getString("reason");
                    str+="管理号："+jsonArray.getJSONObject(i).getString("cowNum")+"\n"+reason+"\n";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new ToastDialog.Builder(activity)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(str)
                    .show();
        }

        // Runs after either branch, so the dialog is queued for dismissal with no delay once
        // whichever toast applies has been shown.
        activity.postDelayed(dialog::dismiss,0);
    }
    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        new ToastDialog.Builder(activity)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("请求失败")
                .show();
        // On failure the dialog stays up for 2000 ms behind the error toast before it is
        // dismissed.
        activity.postDelayed(dialog::dismiss,2000);
    }
}
