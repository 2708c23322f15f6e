/*
 * Applies the same-period list reply to SamePeriodActivity. A non-empty list goes to both
 * adapters, and its step names are added to stepNameSet for the step picker. A null or empty list
 * resets both adapters to the shared emptyList and shows the empty view. The dialog is dismissed
 * after 500 ms either way.
 */
package com.solvelin.newhope.ui.activity.order;

import android.view.View;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.TqzxBean;
import com.hjq.base.BaseDialog;

import java.util.List;

final class SamePeriodCallback extends HttpCallback<HttpResult<List<TqzxBean>>> {
    final SamePeriodActivity activity;
    final BaseDialog dialog;

    SamePeriodCallback( SamePeriodActivity activity,OnHttpListener callback, BaseDialog dialog) {
        super(callback);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<List<TqzxBean>> result) {
        activity.postDelayed(dialog::dismiss, 500);

        List<TqzxBean> list = result.getData();
        if (list != null && list.size()>0) {
            activity.not_data.setVisibility(View.GONE);
            activity.adapter.setItems(list);
            activity.adapter.notifyDataSetChanged();
            activity.simpleAdapter.setGroups(list);
            activity.simpleAdapter.notifyDataSetChanged();

            //收集步骤名称，为筛选做准备
            for (TqzxBean tqzxBean : list) {
                List<TqzxBean.ListData> cowList = tqzxBean.getList();
                // Each group's getList() is looped over without a null check, so every group must
                // carry a list.
                for (TqzxBean.ListData listData : cowList) {
                    String stepName = listData.getStepName();
                    // As a set, stepNameSet keeps one copy of each name however many cows share
                    // it.
                    activity.stepNameSet.add(stepName);
                }
            }

        }else {
            activity.not_data.setVisibility(View.VISIBLE);
            // The step names from earlier loads stay in stepNameSet even when this reply is empty.
            activity.adapter.setItems(activity.emptyList);
            activity.adapter.notifyDataSetChanged();
            activity.simpleAdapter.setGroups(activity.emptyList);
            activity.simpleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.postDelayed(dialog::dismiss, 500);
        // Failure keeps the rows and step names from the last successful load.
        activity.not_data.setVisibility(View.VISIBLE);
        LogUtils.logDebug("tag", "同期接口请求失败：" + e.getMessage());

    }

}
