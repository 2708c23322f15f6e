/*
 * HTTP callback for the mastitis-state query. On success it turns the untyped response data back
 * into JSON, parses it as an RFStateBean and writes its state into the Nipple screen's
 * sb_setting_rfy bar; on failure it logs the error after the base handling.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.RFStateBean;
import com.google.gson.Gson;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

class RfStateCallback extends HttpCallback<HttpResult<Object>> {
    final Nipple nipple;
    RfStateCallback(Nipple nipple, OnHttpListener callbackListener) {
        super(callbackListener);
        this.nipple=nipple;
    }
    @Override
    public void onSucceed(HttpResult<Object> result) {
        Object object= result.getData();
        // getData is an untyped Object, so a round trip through JSON text gives a typed
        // RFStateBean.
        String ret=new Gson().toJson(object);
        RFStateBean bean= Nipple.gson.fromJson(ret, new RfStateTypeToken(this).getType());
        // Skipped when the data is empty or the view is not bound, leaving the bar unchanged.
        if(bean!=null && nipple.sb_setting_rfy!=null){
            nipple.sb_setting_rfy.setRightText(bean.getState());
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        LogUtils.logDebug("tag","获取是否乳房炎错误："+e.getMessage());
    }
}
