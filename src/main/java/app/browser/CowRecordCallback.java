package app.browser;

import app.net.http.HttpResult;
import data.db.DatabaseFactory;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.hjq.base.BaseDialog;

import java.util.List;

class CowRecordCallback extends HttpCallback<HttpResult<List<CowRecordModel>>> {

    final TestFragment owner;
    final BaseDialog dialog;

    CowRecordCallback(TestFragment owner, OnHttpListener listener, BaseDialog dialog) {
        super(listener);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<List<CowRecordModel>> result) {
        List<CowRecordModel> recordModels = result.getData();
        // Dismissal is queued 2000 ms out before the database work, so it happens even if that
        // throws.
        owner.postDelayed(dialog::dismiss, 2000L);
        try {
            // The owner's database field is assigned only in TestFragment.initView, so this relies
            // on that having run before the reply arrives.
            DatabaseFactory.replaceAll(owner.database, CowRecordModel.class, recordModels);
        } catch (Exception e) {
            LogUtils.logDebug("Toast", e.getMessage());
        }

    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
    }
}
