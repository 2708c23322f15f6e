/*
 * Variant of the cow record sync that updates the UI directly. It schedules the loading dialog's
 * dismissal, stores the CowRecordModel list through the host's dbManager, commits the "tbSyncow"
 * time and shows it on the host's tbSyncow row. No onSyncTaskDone call is made. Like the other cow
 * record task, it posts an event of type "4" after every successful response, which makes
 * MainFragment reload its cow-number suggestions.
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
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.hjq.base.BaseDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class CowRecordSyncUiTask extends HttpCallback<HttpResult<List<CowRecordModel>>> {

    final DialogHost fragment;
    final BaseDialog loadingDialog;

    CowRecordSyncUiTask(DialogHost fragment, OnHttpListener callback,
                        BaseDialog loadingDialog) {
        super(callback);
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onSucceed(HttpResult<List<CowRecordModel>> dataHttpResult) {
        List<CowRecordModel> ttpmList = dataHttpResult.getData();
        // Scheduled ahead of the save, so the dialog closes even if replaceAll throws.
        fragment.postDelayed(loadingDialog::dismiss, 0L);
        try {
            DatabaseFactory.replaceAll(fragment.dbManager, CowRecordModel.class, ttpmList);
            String psyscountdata = PickerUtils.getCurrentTime();
            SharedPreferences.Editor editor = fragment.preferences.edit();
            editor.putString("tbSyncow", psyscountdata);
            editor.commit();
            // Skipped when any earlier step throws, which leaves the row's old time in place.
            fragment.tbSyncow.setRightText(psyscountdata);
        } catch (Exception ex) {
            LogUtils.logDebug("PersonalFragment", "DownData保存失败：" + ex.getMessage());
        }
        // Sent after the try/catch, so it fires even when the save failed.
        EventBusCarrier ttmpEventBusCarrier = new EventBusCarrier();
        ttmpEventBusCarrier.setEventType("4");
        ttmpEventBusCarrier.setObject("");
        EventBus.getDefault().post(ttmpEventBusCarrier);
    }

    @Override
    public void onFail(Exception e) {
        // On failure the dialog is dismissed here as well, then the base callback is told.
        fragment.postDelayed(loadingDialog::dismiss, 0L);
        super.onFail(e);
    }

}
