/*
 * Reads the measurement stage for the growth screen and shows it on sb_setting_cdjd. The untyped
 * response data is re-serialized with Gson and parsed into MesureStateBean through
 * MeasureStateTypeToken. A failed request only writes a debug log, leaving the bar as it was.
 */
package com.solvelin.newhope.ui.activity.duniu;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.MesureStateBean;
import com.google.gson.Gson;

class GrowthMeasureStageCallback extends HttpCallback<HttpResult<Object>> {
   final Growth growth;

   GrowthMeasureStageCallback(Growth growth, OnHttpListener listener) {
      super(listener);
      this.growth = growth;
   }

   @Override
   public void onSucceed(HttpResult<Object> result) {
      Object data = result.getData();
      Gson gson = new Gson();
      String json = gson.toJson(data);
      MesureStateBean bean = (MesureStateBean)Growth.gson.fromJson(json, (new MeasureStateTypeToken(this)).getType());
      // Null data yields a null bean from Gson, which leaves the bar unchanged.
      if (bean != null) {
         // A bean whose stage is null passes null on to setRightText.
         this.growth.sb_setting_cdjd.setRightText(bean.getMeasureStage());
      }
   }

   @Override
   public void onFail(Exception e) {
      super.onFail(e);
      LogUtils.logDebug("tag", "获取测定阶段字段错误：" + e.getMessage());
   }
}
