/*
 * Fetches the plan task list for the work-order navigation screen and passes it to the activity's
 * updateButtons. A null list leaves the buttons unchanged. Both success and failure dismiss the
 * loading dialog after 500 ms.
 */
package com.solvelin.newhope.ui.activity.order;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.PlanTaskBean;
import com.hjq.base.BaseDialog;

import java.util.List;

final class OrderNavigationCallback extends HttpCallback<HttpResult<List<PlanTaskBean>>> {
    final OrderNavigationActivity activity;
    final BaseDialog dialog;

    OrderNavigationCallback( OrderNavigationActivity activity,OnHttpListener callback, BaseDialog dialog) {
        super(callback);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<List<PlanTaskBean>> result) {
        List<PlanTaskBean> data = result.getData();
        activity.postDelayed(dialog::dismiss, 500);
        // An empty but non-null list is still passed on, so updateButtons decides what an empty
        // plan means.
        if (data != null)
            activity.updateButtons(data);

    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.postDelayed(dialog::dismiss, 500);
        LogUtils.logDebug("tag", "工单导航加载失败：" + e.getMessage());

    }

}
