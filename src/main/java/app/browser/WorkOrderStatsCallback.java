/*
 * Handles the answer to the work-order counts request for a WorkOrderFragment: a success ends the
 * fragment's pull to refresh and passes the result's data to its count update, and a failure runs
 * the inherited handling first and then ends the refresh.
 */
package app.browser;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.solvelin.newhope.ui.bean.GdModel;

import app.net.http.HttpResult;

/**
 * The work-order counts (type 0): fills the tiles and ends the pull to refresh.
 */
final class WorkOrderStatsCallback extends HttpCallback<HttpResult<GdModel>> {

    private final WorkOrderFragment fragment;

    WorkOrderStatsCallback(WorkOrderFragment fragment, OnHttpListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(HttpResult<GdModel> result) {
        fragment.refreshLayout.finishRefresh();
        fragment.updateCounts(result.getData());
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        fragment.refreshLayout.finishRefresh();
    }
}
