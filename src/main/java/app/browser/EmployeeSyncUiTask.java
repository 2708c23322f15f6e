/*
 * Variant of the employee sync that updates the UI directly. It schedules the loading dialog's
 * dismissal, saves the TMobilePubEmployees list through the host's dbManager, commits the "tbjbxx"
 * time and writes it to the host's tbjbxx row. It does not call onSyncTaskDone, and a save error
 * is only logged.
 */
package app.browser;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.net.http.HttpResult;
import data.db.DatabaseFactory;
import app.support.PickerUtils;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.hjq.base.BaseDialog;

import java.util.List;

class EmployeeSyncUiTask extends HttpCallback<HttpResult<List<TMobilePubEmployees>>> {

    final DialogHost fragment;
    final BaseDialog loadingDialog;

    EmployeeSyncUiTask(DialogHost fragment, OnHttpListener callback,
                       BaseDialog loadingDialog) {
        super(callback);
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onSucceed(HttpResult<List<TMobilePubEmployees>> dataHttpResult) {
        List<TMobilePubEmployees> ttpmList = dataHttpResult.getData();
        //同步成功之后再改变同步的时间：
        fragment.postDelayed(loadingDialog::dismiss, 0L);
        try {
            // These steps run in order and stop at the first exception, so the preference and the
            // row change only after the save returns.
            DatabaseFactory.replaceAll(fragment.dbManager, TMobilePubEmployees.class, ttpmList);
            String psyscountdata = PickerUtils.getCurrentTime();
            SharedPreferences.Editor editor = fragment.preferences.edit();
            editor.putString("tbjbxx", psyscountdata);
            editor.commit();
            fragment.tbjbxx.setRightText(psyscountdata);
        } catch (Exception ex) {
            LogUtils.logDebug("PersonalFragment", "DownloadUser保存失败：" + ex.getMessage());
        }
    }

    @Override
    public void onFail(Exception e) {
        // On failure the dialog is still scheduled to close before the base handler runs.
        fragment.postDelayed(loadingDialog::dismiss, 0L);
        super.onFail(e);
    }

}
