/*
 * Loads the gestation-check cow list and puts the same list into both the detailed adapter and the
 * simple adapter, so the two views of the screen show the same cows. Success dismisses the dialog
 * after 500 ms. Failure dismisses it after 2000 ms and shows the empty view.
 */
package com.solvelin.newhope.ui.activity.order;

import android.view.View;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.OrderCommonBean;
import com.hjq.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

final class OrderGestationCallback extends HttpCallback<HttpResult<OrderCommonBean>> {
    final OrderGestationActivity activity;
    final BaseDialog dialog;

    OrderGestationCallback(OrderGestationActivity activity, OnHttpListener callback, BaseDialog dialog) {
        super(callback);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<OrderCommonBean> result) {
        activity.postDelayed(dialog::dismiss, 500);

        OrderCommonBean data = result.getData();
        // The reply must carry a non-null data object; only the list inside it may be null.
        List<OrderCommonBean.CowListBean> cowList = data.getCowList();
        // On an empty list both adapters are cleared and the empty view is shown.
        if (cowList != null && cowList.size() > 0) {
            activity.not_data.setVisibility(View.GONE);
            activity.adapter.setCowList(cowList);
            activity.adapter.notifyDataSetChanged();
            activity.simpleAdapter.setCows(cowList);
            activity.simpleAdapter.notifyDataSetChanged();
        } else {
            activity.not_data.setVisibility(View.VISIBLE);
            // Each adapter gets its own new empty list, which replaces the rows from any earlier
            // load.
            activity.adapter.setCowList(new ArrayList<>());
            activity.adapter.notifyDataSetChanged();
            activity.simpleAdapter.setCows(new ArrayList<>());
            activity.simpleAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.postDelayed(dialog::dismiss, 2000);
        // Failure only shows the empty view; both adapters keep their previous rows.
        activity.not_data.setVisibility(View.VISIBLE);
        LogUtils.logDebug("tag", "孕检接口请求失败：" + e.getMessage());

    }

}
