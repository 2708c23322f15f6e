/*
 * Handles the HTTP response that downloads CowRecordModel rows, the cow table read by the scan
 * helper. On success it replaces the whole local table, stages the current time under "tbSyncow"
 * in the shared editor, and reports to DownloadService.checkSyncComplete. On failure it increments
 * skippedCount and reports as well, so the service can tell when all of its downloads have
 * returned.
 */
package com.solvelin.newhope.other;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.support.PickerUtils;
import app.net.http.HttpResult;
import data.db.DatabaseFactory;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import org.xutils.DbManager;

import com.solvelin.newhope.ui.bean.CowRecordModel;

import java.util.List;

/**
 * Shares the service counters and the editor with the other sync callbacks; this class stages its
 * timestamp, and the service decides when to commit it.
 */
class CowSyncCallback extends HttpCallback<HttpResult<List<CowRecordModel>>> {
    private final DownloadService service;
    private final DbManager dbManager;
    private final SharedPreferences.Editor editor;

    /**
     * context goes to the HttpCallback superclass as its OnHttpListener.
     */
    CowSyncCallback(DownloadService service, OnHttpListener context, DbManager dbManager, SharedPreferences.Editor editor) {
        super(context);
        this.service = service;
        this.dbManager = dbManager;
        this.editor = editor;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onSucceed(HttpResult<List<CowRecordModel>> data) {
        // Success increments downloadedCount and failure increments skippedCount.
        // checkSyncComplete is reached whether or not the save below throws.
        service.downloadedCount++;
        LogUtils.logDebug("DownloadService", "DownData下载成功");
        List<CowRecordModel> list = data.getData();
        try {
            // The local cow table is replaced as a whole with the received list, not merged with
            // what is already stored.
            DatabaseFactory.replaceAll(dbManager, CowRecordModel.class, list);
            String currentTime = PickerUtils.getCurrentTime();
            // The timestamp is staged only after a successful save, so a failed save leaves the
            // earlier "tbSyncow" value while the request still counts as downloaded.
            editor.putString("tbSyncow", currentTime);
            service.checkSyncComplete(editor);
        } catch (Exception e) {
            LogUtils.logDebug("DownloadService", "DownData保存数据库失败：" + e.getMessage());
            service.checkSyncComplete(editor);
        }
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onFail(Exception e) {
        // The superclass failure handling runs before the request is counted as skipped.
        super.onFail(e);
        LogUtils.logDebug("DownloadService", "DownData下载失败：" + e.getMessage());
        service.skippedCount++;
        service.checkSyncComplete(editor);
    }
}
