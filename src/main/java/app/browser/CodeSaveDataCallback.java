/*
 * Handles the reply to the dictionary download started from TestFragment. On success it takes the
 * list of TSysCodeSaveData out of the result and schedules the wait dialog's dismissal on the
 * owner. It then hands the list to DatabaseFactory.replaceAll for the owner's database, logging
 * any exception's message rather than rethrowing it.
 */
package app.browser;

import app.net.http.HttpResult;
import data.db.DatabaseFactory;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.hjq.base.BaseDialog;

import java.util.List;

class CodeSaveDataCallback extends HttpCallback<HttpResult<List<TSysCodeSaveData>>> {

    final TestFragment owner;
    final BaseDialog dialog;

    CodeSaveDataCallback(TestFragment owner, OnHttpListener listener, BaseDialog dialog) {
        super(listener);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<List<TSysCodeSaveData>> result) {
        List<TSysCodeSaveData> codeSaveData = result.getData();
        // Dismissal is queued 2000 ms out before the database work, so it still happens if that
        // throws.
        owner.postDelayed(dialog::dismiss, 2000L);
        try {
            // Reads the owner's package-private database field, which TestFragment assigns only in
            // initView, so the view must have been set up before this reply arrives.
            DatabaseFactory.replaceAll(owner.database, TSysCodeSaveData.class, codeSaveData);
        } catch (Exception e) {
            LogUtils.logDebug("Toast", e.getMessage());
        }

    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
    }
}
