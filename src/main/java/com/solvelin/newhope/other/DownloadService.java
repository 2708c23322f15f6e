/*
 * Runs a background sync of three data sets for the current user into the local database and
 * tracks progress in the "cowidentification" preferences. Each start spawns a thread that resets
 * the counters, sets syn_state to 1, and then issues the department, code-data and employee syncs
 * in that order. Department data is always requested. Code data and employees are requested only
 * when their local table is empty or cannot be read; otherwise they count as skipped. The counters
 * are shared with the request callbacks, which are given this service, and checkSyncComplete
 * treats three reported steps as the end of a run.
 */
package com.solvelin.newhope.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import androidx.annotation.Nullable;

import org.xutils.DbManager;

import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.CodeByZdlbRequest;
import com.solvelin.newhope.http.request.DownloadCowRecordRequest;
import com.solvelin.newhope.http.request.DownloadUserRequest;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import okhttp3.Call;

public class DownloadService extends Service  implements com.hjq.http.listener.OnHttpListener
{
	private static final String TAG = "DownloadService";

	/**
	 * Counts toward the total of 3 that checkSyncComplete waits for, and is reset at the start of
	 * every run.
	 */
	int downloadedCount = 0;

	/**
	 * Incremented when code data or employees are already stored locally, and also reset at the
	 * start of every run.
	 */
	int skippedCount = 0;


	/**
	 * Runs off the main thread. commit() writes synchronously, so syn_state is 1 on disk before
	 * any request is sent. The counters must be reset before the syncs start, because a skipped
	 * step calls checkSyncComplete immediately.
	 */
	Runnable syncRunnable = ()->
	{
        TSysMobileUser user = ((MyApplication) getApplication()).getCurrentUser();
        DbManager dbManager = data.db.DatabaseFactory.getDb(((MyApplication) getApplicationContext()).getDbConfig());
        SharedPreferences preferences = DownloadService.this.getSharedPreferences("cowidentification", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
		skippedCount = 0;
		downloadedCount = 0;
		editor.putInt("syn_state", 1);
		editor.commit();
		syncDepartment(user, dbManager, preferences);
		syncCodeData(user, dbManager, preferences);
		syncEmployees(user, dbManager, preferences);
	};

	@Nullable
	@Override
	public IBinder onBind(Intent intent)
	{
		LogUtils.logDebug(TAG, "onBind");
		// Returning null means the service cannot be bound; it only does work when started.
		return null;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		LogUtils.logDebug(TAG, "onDestroy");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		LogUtils.logDebug(TAG, "onStartCommand");
		// Every start command launches a new thread, which resets the shared counters and begins a
		// new run.
		new Thread(syncRunnable).start();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		LogUtils.logDebug(TAG, "onUnbind");
		return super.onUnbind(intent);
	}

	public void syncDepartment(TSysMobileUser user, DbManager dbManager, SharedPreferences preferences)
	{
		SharedPreferences.Editor editor = preferences.edit();
		// Issued unconditionally, unlike the other two syncs. The callback gets its own editor
		// along with the database and this service.
		com.hjq.http.EasyHttp.get(DownloadService.this)
				.api(new DownloadCowRecordRequest().setTenantId(user.getUserdepart()).setUserId(user.getUserid()))
				.request(new CowSyncCallback(this, this, dbManager, editor));

	}

	@SuppressLint("CommitPrefEdits")
	private void syncCodeData(TSysMobileUser user, DbManager dbManager, SharedPreferences preferences)
	{
		try
		{
			// Any existing row counts as already synced, and this step then reports itself as
			// skipped.
			List<TSysCodeSaveData> codeDataList = dbManager.selector(TSysCodeSaveData.class).findAll();
			if (codeDataList.size() > 0)
			{
				skippedCount++;
				checkSyncComplete(preferences.edit());
			} else
			{
				syncCodeDataByPage(user,dbManager,preferences);
			}
		} catch (Exception e)
		{
			syncCodeDataByPage(user,dbManager,preferences);
		}
	}


	@SuppressLint("CommitPrefEdits")
	private void syncEmployees(TSysMobileUser user, DbManager dbManager, SharedPreferences preferences)
	{
		try
		{
			// Same rule as syncCodeData, applied to the employees table.
			List<TMobilePubEmployees> list = dbManager.selector(TMobilePubEmployees.class).findAll();
			if (list.size() > 0)
			{
				skippedCount++;
				checkSyncComplete(preferences.edit());
			} else
			{
			    syncEmployeesByPage(user,dbManager,preferences);
			}
		} catch (Exception e)
		{
			syncEmployeesByPage(user,dbManager,preferences);
		}
	}

	void checkSyncComplete(SharedPreferences.Editor editor)
	{
		// Three matches the three syncs started by syncRunnable; the step that brings the sum to 3
		// ends the run.
		if (this.skippedCount + this.downloadedCount == 3)
		{
            Activity topActivity = app.support.ActivityStack.getInstance().getTopActivity();
            // When HomeActivity is on top, it is notified through EventBus and syn_state keeps its
            // running value of 1. Otherwise syn_state is set to 2.
            if (topActivity instanceof HomeActivity)
            {
                EventBusCarrier carrier = new EventBusCarrier();
                carrier.setEventType("DownloadService");
                carrier.setObject("");
                EventBus.getDefault().post(carrier);
            } else
            {
                editor.putInt("syn_state", 2);
            }
		}
		// Each download stamps its own sync time on its own editor, so each one commits.
		editor.commit();
	}

	public void syncEmployeesByPage(TSysMobileUser user, DbManager dbManager, SharedPreferences preferences)
	{
		SharedPreferences.Editor editor = preferences.edit();
		com.hjq.http.EasyHttp.get(DownloadService.this)
				.api(new DownloadUserRequest().setTenantId(user.getUserdepart()).setUserId(user.getUserid()))
				.request(new UserSyncCallback(this, this, dbManager, editor));

	}

	public void syncCodeDataByPage(TSysMobileUser user, DbManager dbManager, SharedPreferences preferences)
	{
		SharedPreferences.Editor editor = preferences.edit();
		com.hjq.http.EasyHttp.get(DownloadService.this)
				.api(new CodeByZdlbRequest().setZdlb("").setUserId(user.getUserid()))
				.request(new CodeSyncCallback(this, this, dbManager, editor));
	}

	/**
	 * Left empty, because each request hands its results to its own callback object instead.
	 */
	@Override
	public void onFail(Exception e) {

	}

	@Override
	public void onSucceed(Object o) {

	}

	@Override
	public void onStart(Call call) {
		com.hjq.http.listener.OnHttpListener.super.onStart(call);
	}

	@Override
	public void onEnd(Call call) {
		com.hjq.http.listener.OnHttpListener.super.onEnd(call);
	}
}
