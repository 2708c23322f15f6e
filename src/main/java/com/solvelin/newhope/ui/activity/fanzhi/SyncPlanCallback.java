/*
 * Fills the Estrus_not screen's info layout with the synchronization plan name and step name from
 * the reply. Any other outcome blanks both values. A failure is only logged.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import app.net.http.HttpResult;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.TqcxAndBzBean;

class SyncPlanCallback extends HttpCallback<HttpResult<TqcxAndBzBean>> {
    final Estrus_not activity;

    SyncPlanCallback(Estrus_not estrus_not, OnHttpListener callbackListener) {
        super(callbackListener);
        this.activity = estrus_not;

    }

    @Override
    public void onSucceed(HttpResult<TqcxAndBzBean> t) {
        // Both conditions must hold, code 200 and msg exactly "OK", for the plan to be shown.
        if (t.getCode() == 200 && t.getMsg().equals("OK")) {
            try {
                TqcxAndBzBean planStepBean = t.getData();
                if (planStepBean != null) {
                    activity.info_layout.setInfo("同期程序:", planStepBean.getPlanName(), "同期步骤:", planStepBean.getStepName());
                    // Returning here skips the blanking below, so it runs only for a rejected
                    // reply, null data or an exception.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.info_layout.setInfo("同期程序:", "", "同期步骤:", "");
    }
    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        LogUtils.logDebug("tag", "获取同期程序和步骤失败：" + e.getMessage());
    }
}
