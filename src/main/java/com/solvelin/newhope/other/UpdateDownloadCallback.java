/*
 * Shows an update APK download's progress in a dialog and logs each stage of the download. On
 * success it closes the dialog and installs the APK through the manager's activity, while error
 * and cancel only close the dialog.
 */
package com.solvelin.newhope.other;

import android.app.ProgressDialog;

import java.io.File;

import org.xutils.common.Callback;

class UpdateDownloadCallback implements Callback.ProgressCallback<File> {

    final UpdateManager manager;
    final ProgressDialog progressDialog;
    final File apkFile;

    UpdateDownloadCallback(UpdateManager manager, ProgressDialog progressDialog, File apkFile) {
        this.manager = manager;
        this.progressDialog = progressDialog;
        this.apkFile = apkFile;
    }

    @Override
    public void onStarted() {
        LogUtils.logDebug("UpdateManager", "开始下载");
    }

    @Override
    public void onWaiting() {
        LogUtils.logDebug("UpdateManager", "等待下载");
    }

    @Override
    public void onSuccess(File file) {
        LogUtils.logDebug("UpdateManager", "下载成功:" + file);
        progressDialog.dismiss();
        // 下载完成后安装APK
        Util.installApp(manager.activity, apkFile);
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        LogUtils.logDebug("UpdateManager", "下载失败:" + throwable);
        progressDialog.dismiss();
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        LogUtils.logDebug("UpdateManager", "取消下载");
        progressDialog.dismiss();
    }

    @Override
    public void onFinished() {
        LogUtils.logDebug("UpdateManager", "结束下载");
        // Runs after success, error or cancel too, so the dialog is dismissed more than once.
        progressDialog.dismiss();
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        LogUtils.logDebug("UpdateManager", "正在下载中......");
        // The maximum is reset on every event, so 512 of 1024 bytes shows half the bar.
        progressDialog.setMax((int) total);
        progressDialog.setProgress((int) current);
    }
}
