package com.solvelin.newhope.ui.activity.duniu;

import app.net.http.HttpResult;

import b.c.a.d.a_2;

import com.solvelin.newhope.other.LogUtils;

/**
 * 获取犊牛耳号回调
 */
class EarNumberCallback extends a_2<HttpResult<String>> {
    final Calving_add activity;

    EarNumberCallback(Calving_add activity, b.c.a.d.d listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(HttpResult<String> result) {
        String earNumber = result.getData();
        // A null ear number leaves whatever is already in the field.
        if (earNumber != null) {
            activity.dneh.setText(earNumber);
        }
    }

    @Override
    public void a(Exception e) {
        super.a(e);
        LogUtils.logDebug("tag", "获取犊牛耳号失败：" + e.getMessage());
    }
}
