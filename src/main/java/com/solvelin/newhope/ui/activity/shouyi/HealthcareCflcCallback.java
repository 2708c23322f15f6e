/*
 * Loads prescription entries for the Healthcare activity. A non-empty response replaces cflcList
 * and rebuilds prescriptions from each bean's getCflc(), and HealthcareCflcListener later matches
 * picks against these. A failure is only logged with its message.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.CflcBean;

import java.util.List;

class HealthcareCflcCallback extends HttpCallback<HttpResult<List<CflcBean>>> {
    private final Healthcare activity;

    public HealthcareCflcCallback(Healthcare activity, OnHttpListener call) {
        super(call);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpResult<List<CflcBean>> result) {
        List<CflcBean> list = result.getData();
        // A null or empty list leaves both earlier lists untouched.
        if (list != null && list.size() > 0) {
            // The old cflcList is emptied, then the field is pointed at the response list.
            activity.cflcList.clear();
            activity.prescriptions.clear();
            activity.cflcList = list;
            for (CflcBean bean : list){
                activity.prescriptions.add(bean.getCflc());
            }
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        LogUtils.logDebug("tag", "获取处方失败：" + e.getMessage());
    }
}
