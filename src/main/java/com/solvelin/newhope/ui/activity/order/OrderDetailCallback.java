/*
 * Loads a work order's detail and passes its cow list, with null entries stripped, to the detail
 * screen's adapter. A null cow list shows the empty view. A null data object changes nothing apart
 * from dismissing the dialog.
 */
package com.solvelin.newhope.ui.activity.order;

import android.view.View;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.GdDetailModel;
import com.hjq.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

final class OrderDetailCallback extends HttpCallback<HttpResult<GdDetailModel>> {
    final OrderDetailActivity activity;
    final BaseDialog dialog;

    OrderDetailCallback(OrderDetailActivity activity, OnHttpListener callback, BaseDialog dialog) {
        super(callback);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<GdDetailModel> result) {
        activity.postDelayed(dialog::dismiss, 500);
        GdDetailModel data = result.getData();

        if (data != null) {
            List<GdDetailModel.CowListBean> cowList = data.getCowList();
            if (cowList != null) {
                // A one-element list holding null is passed to removeAll, which deletes every null
                // entry in cowList. For example, [a, null, b, null] becomes [a, b].
                List<Object> objects = new ArrayList<>();
                objects.add(null);

                cowList.removeAll(objects);

                // The empty view is hidden whenever the list is non-null, even if no rows are left
                // after removing nulls.
                activity.not_data.setVisibility(View.GONE);
                activity.adapter.setCowList(cowList);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.not_data.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.postDelayed(dialog::dismiss, 2000);
        // Failure shows the empty view but leaves the adapter's earlier rows in place.
        activity.not_data.setVisibility(View.VISIBLE);
        LogUtils.logDebug("tag", "工单明细请求失败：" + e.getMessage());

    }

}
