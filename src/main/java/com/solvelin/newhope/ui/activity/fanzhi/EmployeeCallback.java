/*
 * Loads the transfer-staff list for the Perinatal screen. The reply data is turned back into JSON
 * with Gson and parsed as a List of ZsEmployeesBean via EmployeeListType. Each name is appended to
 * peopleList, and each wid-to-name pair is stored in peopleMap. A failure is only logged.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import app.net.http.HttpResult;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.ZsEmployeesBean;

import java.lang.reflect.Type;
import java.util.List;

class EmployeeCallback extends HttpCallback<HttpResult<Object>> {
    final Perinatal activity;

    EmployeeCallback(Perinatal perinatal, OnHttpListener callbackListener) {
        super(callbackListener);
        this.activity = perinatal;
    }

    @Override
    public void onSucceed(HttpResult<Object> t) {
        LogUtils.logDebug("tag", "转舍人获取成功" + new com.google.gson.Gson().toJson(t));
        Object data = t.getData();
        if (data != null) {
            // getData is an untyped Object, so a JSON round trip is what turns it into typed
            // employee beans.
            String result = new com.google.gson.Gson().toJson(data);
            Type listType = new EmployeeListType(this).getType();
            List<ZsEmployeesBean> list = Perinatal.gson.fromJson(result, listType);
            // Neither collection is cleared first. A repeated wid overwrites its map entry but
            // adds another name to peopleList.
            for (ZsEmployeesBean employeesBean : list) {
                this.activity.peopleList.add(employeesBean.getEname());
                this.activity.peopleMap.put(employeesBean.getWid(), employeesBean.getEname());
            }
        }
    }
    @Override
    public void onFail(Exception e) {

        super.onFail(e);
        LogUtils.logDebug("tag", "获取转舍执行人失败：" + e.getMessage());
    }
}
