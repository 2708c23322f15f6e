/*
 * Handles the version check response. When Util.compareVersion returns exactly 1 for the server
 * version against AppConfig.VERSION_NAME, it copies the version, comment and address into the
 * UpdateManager fields and runs host.sendMessageTask on a new thread.
 */
package com.solvelin.newhope.other;

import app.config.AppConfig;
import app.net.http.HttpResult;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.solvelin.newhope.ui.bean.VersionBean;

class VersionCheckCallback extends HttpCallback<HttpResult<VersionBean>> {
    private final UpdateManager host;

    VersionCheckCallback(UpdateManager host, OnHttpListener context) {
        super(context);
        this.host = host;
    }

    @Override
    public void onSucceed(HttpResult<VersionBean> data) {
        VersionBean version = data.getData();
        // A null payload, or any other compareVersion result, leaves the host unchanged and shows
        // nothing.
        if (version != null) {
            if (Util.compareVersion(version.getVersion(), AppConfig.VERSION_NAME) == 1) {
                // The fields are set before the thread starts, so the task sees the new title,
                // message and content.
                host.title = version.getVersion();
                host.message = version.getComm();
                host.content = version.getAddress();
                // A new thread is started for each qualifying response.
                Thread thread = new Thread(host.sendMessageTask);
                thread.start();
            }
        }
    }

    @Override
    public void onFail(Exception e) {
        // A failure only runs the superclass handling and logs a debug message; no update is
        // offered.
        super.onFail(e);
        LogUtils.logDebug("tag", "检查版本号失败：" + e.getMessage());
    }
}
