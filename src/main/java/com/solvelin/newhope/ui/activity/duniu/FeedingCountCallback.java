/*
 * Shows two calf counts for Calffeeding in ly_num and fly_num; the server returns both counts as
 * one comma-separated string.
 */
package com.solvelin.newhope.ui.activity.duniu;

import android.annotation.SuppressLint;

import app.net.http.HttpResult;

import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.LogUtils;
import com.google.gson.Gson;

/**
 * 饲养牛只数量回调
 */
class FeedingCountCallback extends HttpCallback<HttpResult<String>> {
    final Calffeeding activity;

    FeedingCountCallback(Calffeeding activity, com.hjq.http.listener.OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSucceed(HttpResult<String> result) {
        LogUtils.logDebug("tag", "获取喂养犊牛数量成功：" + new Gson().toJson(result));
        try {
            String rs = result.getData();
            // Data "12,30" gives "共12头" and "共30头". Null data or a string with no comma throws,
            // and the catch then sets both to "共0头", overwriting ly_num even if it was already
            // set.
            String[] rsary = rs.split(",");
            activity.ly_num.setRightText("共" + rsary[0] + "头");
            activity.fly_num.setRightText("共" + rsary[1] + "头");
        } catch (Exception e) {
            e.printStackTrace();
            activity.ly_num.setRightText("共0头");
            activity.fly_num.setRightText("共0头");
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        LogUtils.logDebug("tag", "获取喂养犊牛数量失败：" + e.getMessage());
    }
}
