package com.solvelin.newhope.other;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import b.a.a.b.PickerUtils;
import app.net.http.HttpResult;

import b.c.a.d.a_2;
import b.c.a.d.d;

import c.b.b_2;

import com.solvelin.newhope.ui.bean.TMobilePubEmployees;

import java.util.List;

class UserSyncCallback extends a_2<HttpResult<List<TMobilePubEmployees>>> {
    private final DownloadService service;
    private final b_2 dbManager;
    private final SharedPreferences.Editor editor;

    UserSyncCallback(DownloadService service, d context, b_2 dbManager, SharedPreferences.Editor editor) {
        super(context);
        this.service = service;
        this.dbManager = dbManager;
        this.editor = editor;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void a(HttpResult<List<TMobilePubEmployees>> data) {
        // Success increments pendingCount and failure increments syncedCount. checkSyncComplete is
        // only reached if the save below does not throw.
        service.pendingCount++;
        LogUtils.logDebug("DownloadService", "DownloadUser下载成功");
        List<TMobilePubEmployees> user = data.getData();
        try {
            // A failure in this first step is ignored so that the save is still attempted.
            dbManager.e(TMobilePubEmployees.class);
        } catch (Exception e) {
            // 忽略
        }
        try {
            dbManager.c(user);
            String currentTime = PickerUtils.getCurrentTime();
            // The tbjbxx timestamp is written only after the user list was saved without an
            // exception.
            editor.putString("tbjbxx", currentTime);
            DownloadService.checkSyncComplete(service, editor);
        } catch (Exception e) {
            LogUtils.logDebug("DownloadService", "DownloadUser保存数据库失败：" + e.getMessage());
        }
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void a(Exception e) {
        super.a(e);
        LogUtils.logDebug("DownloadService", "DownloadUser下载失败：" + e.getMessage());
        service.syncedCount++;
        DownloadService.checkSyncComplete(service, editor);
    }
}
