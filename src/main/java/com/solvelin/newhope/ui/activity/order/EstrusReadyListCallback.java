/*
 * Receives the estrus-ready cow list, stores it in the activity's cowList and hands it to the
 * adapter, switching the empty-data view on or off. The loading dialog is dismissed after 500 ms
 * on success and after 2000 ms on failure.
 */
package com.solvelin.newhope.ui.activity.order;

import android.view.View;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.DfqDetailsBean;
import com.hjq.base.BaseDialog;

import java.util.List;

final class EstrusReadyListCallback extends HttpCallback<HttpResult<List<DfqDetailsBean>>> {
    final EstrusReadyActivity activity;
    final BaseDialog dialog;

    EstrusReadyListCallback(EstrusReadyActivity activity, OnHttpListener callback, BaseDialog dialog) {
        super(callback);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<List<DfqDetailsBean>> result) {
        activity.postDelayed(dialog::dismiss, 500);

        try {
            // The old list is cleared before the field is replaced. If the adapter still holds
            // that same list object, its rows are emptied too.
            if (activity.cowList != null) {
                activity.cowList.clear();
            }
            activity.cowList = result.getData();
            // A null or empty reply shows the empty view but does not call setDfqList, so the
            // adapter is not given the new list.
            if (activity.cowList != null && activity.cowList.size() > 0) {

                activity.not_data.setVisibility(View.GONE);
                activity.adapter.setDfqList(activity.cowList);
                activity.adapter.notifyDataSetChanged();

            } else {
                activity.not_data.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.not_data.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.postDelayed(dialog::dismiss, 2000);
        // On failure only the empty view is shown; the adapter keeps whatever rows it already had.
        activity.not_data.setVisibility(View.VISIBLE);
        LogUtils.logDebug("tag", "获取发情待配列表失败：" + e.getMessage());

    }

}
