/*
 * Handles the response of the cow record download. The CowRecordModel list replaces the local
 * records, the sync time goes into the "tbSyncow" preference with commit(), and the host is told
 * through onSyncTaskDone with the loading dialog. After the save, whether or not it worked, an
 * EventBus event of type "4" is posted; MainFragment reacts to that type by rebuilding its
 * cow-number suggestions from the database. A failed request only calls the base handler, logs and
 * notifies the host, without posting the event.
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
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.hjq.base.BaseDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class CowRecordSyncTask extends HttpCallback<HttpResult<List<CowRecordModel>>> {

    final DialogHost fragment;
    final DbManager dbManager;
    final SharedPreferences prefs;
    final BaseDialog loadingDialog;

    CowRecordSyncTask(DialogHost fragment, OnHttpListener callback,
                      DbManager dbManager, SharedPreferences prefs, BaseDialog loadingDialog) {
        super(callback);
        this.fragment = fragment;
        this.dbManager = dbManager;
        this.prefs = prefs;
        this.loadingDialog = loadingDialog;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onSucceed(HttpResult<List<CowRecordModel>> dataHttpResult) {
        LogUtils.logDebug("PersonalFragment", "DownData同步成功");
        List<CowRecordModel> ttpmList = dataHttpResult.getData();
        try {
            DatabaseFactory.replaceAll(dbManager, CowRecordModel.class, ttpmList);
            String psyscountdata = PickerUtils.getCurrentTime();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("tbSyncow", psyscountdata);
            editor.commit();
            // Runs only when the save succeeds. If the save throws, the host is told from the
            // catch below so the loading dialog is dismissed.
            fragment.onSyncTaskDone(loadingDialog);
        } catch (Exception ex) {
            LogUtils.logDebug("PersonalFragment", "DownData保存失败：" + ex.getMessage());
            fragment.onSyncTaskDone(loadingDialog);
        }
        // Posted outside the try, so listeners refresh even when the save threw; the event carries
        // an empty string as its object.
        EventBusCarrier ttmpEventBusCarrier = new EventBusCarrier();
        ttmpEventBusCarrier.setEventType("4");
        ttmpEventBusCarrier.setObject("");
        EventBus.getDefault().post(ttmpEventBusCarrier);
    }

    @Override
    public void onFail(Exception e) {
        // The base HttpCallback handling runs first, and then the host is told.
        super.onFail(e);
        LogUtils.logDebug("PersonalFragment", "DownData同步失败");
        fragment.onSyncTaskDone(loadingDialog);
    }

}
