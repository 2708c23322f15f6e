/*
 * Variant of the code-data sync that updates the host's UI directly. It closes the loading dialog,
 * saves the downloaded TSysCodeSaveData list through the host's own dbManager and preferences, and
 * shows the new sync time on the host's tbzd row. It never calls onSyncTaskDone, so the host sees
 * nothing beyond these field updates.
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
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.hjq.base.BaseDialog;

import java.util.List;

class CodeSaveDataSyncUiTask extends HttpCallback<HttpResult<List<TSysCodeSaveData>>> {

    final DialogHost fragment;
    final BaseDialog loadingDialog;

    CodeSaveDataSyncUiTask(DialogHost fragment, OnHttpListener callback,
                           BaseDialog loadingDialog) {
        super(callback);
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onSucceed(HttpResult<List<TSysCodeSaveData>> dataHttpResult) {
        List<TSysCodeSaveData> ttpmList = dataHttpResult.getData();
        // Dismissal is scheduled before the save, so the dialog closes whether the save below
        // succeeds or throws.
        fragment.postDelayed(loadingDialog::dismiss, 0L);
        try {
            DatabaseFactory.replaceAll(fragment.dbManager, TSysCodeSaveData.class, ttpmList);
            String zddata = PickerUtils.getCurrentTime();
            SharedPreferences.Editor editor = fragment.preferences.edit();
            editor.putString("tbzd", zddata);
            editor.commit();
            // Reached only if the save and commit() did not throw.
            fragment.tbzd.setRightText(zddata);
        } catch (Exception ex) {
            LogUtils.logDebug("PersonalFragment", "Downzdxx保存失败：" + ex.getMessage());
        }
    }

    @Override
    public void onFail(Exception e) {
        fragment.postDelayed(loadingDialog::dismiss, 0L);
        super.onFail(e);
    }

}
