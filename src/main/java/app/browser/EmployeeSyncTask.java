/*
 * Handles the employee download. The returned TMobilePubEmployees list replaces the local table,
 * the sync time is committed under "tbjbxx", and the host gets one onSyncTaskDone call with the
 * loading dialog on each outcome. A save error is logged with its message and still reported to
 * the host; a failed request passes through the base HttpCallback first.
 */
package app.browser;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.net.http.HttpResult;
import data.db.DatabaseFactory;
import app.support.PickerUtils;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import org.xutils.DbManager;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.hjq.base.BaseDialog;

import java.util.List;

/**
 *  人员同步任务
 */
class EmployeeSyncTask extends HttpCallback<HttpResult<List<TMobilePubEmployees>>> {

    final DialogHost fragment;
    final DbManager dbManager;
    final SharedPreferences prefs;
    final BaseDialog loadingDialog;

    EmployeeSyncTask(DialogHost fragment, OnHttpListener callback,
                     DbManager dbManager, SharedPreferences prefs, BaseDialog loadingDialog) {
        super(callback);
        this.fragment = fragment;
        this.dbManager = dbManager;
        this.prefs = prefs;
        this.loadingDialog = loadingDialog;
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void onSucceed(HttpResult<List<TMobilePubEmployees>> dataHttpResult) {
        LogUtils.logDebug("PersonalFragment", "DownloadUser同步成功");
        List<TMobilePubEmployees> ttpmList = dataHttpResult.getData();
        try {
            // If replaceAll throws, the timestamp below is not written, so the stored time only
            // advances after a successful save.
            DatabaseFactory.replaceAll(dbManager, TMobilePubEmployees.class, ttpmList);
            String psyscountdata = PickerUtils.getCurrentTime();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("tbjbxx", psyscountdata);
            // commit() writes synchronously on this thread, which the ApplySharedPref suppression
            // acknowledges.
            editor.commit();
            fragment.onSyncTaskDone(loadingDialog);
        } catch (Exception ex) {
            LogUtils.logDebug("PersonalFragment", "DownloadUser保存失败：" + ex.getMessage());
            fragment.onSyncTaskDone(loadingDialog);
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        fragment.onSyncTaskDone(loadingDialog);
        LogUtils.logDebug("PersonalFragment", "DownloadUser同步失败");
    }

}
