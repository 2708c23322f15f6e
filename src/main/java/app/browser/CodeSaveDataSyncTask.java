/*
 * Handles the response of the code-data download. The returned TSysCodeSaveData list is written to
 * the local database, the sync time is stored under the "tbzd" preference, and the host is told
 * through onSyncTaskDone with the loading dialog. Each outcome ends in one onSyncTaskDone call: a
 * successful save, a save error or a failed request.
 */
package app.browser;

import android.content.SharedPreferences;

import app.net.http.HttpResult;
import data.db.DatabaseFactory;
import app.support.PickerUtils;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import org.xutils.DbManager;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.hjq.base.BaseDialog;

import java.util.List;

/**
 * 字典同步任务
 */
class CodeSaveDataSyncTask extends HttpCallback<HttpResult<List<TSysCodeSaveData>>> {

    final DialogHost fragment;
    final DbManager dbManager;
    final SharedPreferences prefs;
    final BaseDialog loadingDialog;

    CodeSaveDataSyncTask(DialogHost fragment, OnHttpListener callback,
                         DbManager dbManager, SharedPreferences prefs, BaseDialog loadingDialog) {
        super(callback);
        this.fragment = fragment;
        this.dbManager = dbManager;
        this.prefs = prefs;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSucceed(HttpResult<List<TSysCodeSaveData>> dataHttpResult) {
        LogUtils.logDebug("PersonalFragment", "Downzdxx同步成功");
        List<TSysCodeSaveData> ttpmList = dataHttpResult.getData();
        try {
            // The timestamp is written only after replaceAll returns; if it throws, the catch logs
            // the message and the stored time is left unchanged.
            DatabaseFactory.replaceAll(dbManager, TSysCodeSaveData.class, ttpmList);
            String zddata = PickerUtils.getCurrentTime();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("tbzd", zddata);
            // apply() writes the preference asynchronously, unlike the commit() used by the other
            // sync tasks.
            editor.apply();
            fragment.onSyncTaskDone(loadingDialog);
        } catch (Exception ex) {
            LogUtils.logDebug("PersonalFragment", "Downzdxx保存失败：" + ex.getMessage());
            fragment.onSyncTaskDone(loadingDialog);
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        LogUtils.logDebug("PersonalFragment", "Downzdxx同步失败");
        fragment.onSyncTaskDone(loadingDialog);
    }

}
