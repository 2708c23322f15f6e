package com.solvelin.newhope.ui.activity.duniu;

import android.annotation.SuppressLint;

import app.net.http.HttpResult;

import b.c.a.d.a_2;

import com.solvelin.newhope.other.LogUtils;
import com.google.gson.Gson;

/**
 * 饲养牛只数量回调
 */
class FeedingCountCallback extends a_2<HttpResult<String>> {
    final Calffeeding activity;

    FeedingCountCallback(Calffeeding activity, b.c.a.d.d listener) {
        super(listener);
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void a(HttpResult<String> result) {
        LogUtils.logDebug("tag", "获取喂养犊牛数量成功：" + new Gson().toJson(result));
        try {
            // Data is expected as "a,b": the first number goes to ly_num and the second to
            // fly_num. "3,5" shows 共3头 and 共5头.
            String rs = result.getData();
            String[] rsary = rs.split(",");
            activity.ly_num.d("共" + rsary[0] + "头");
            activity.fly_num.d("共" + rsary[1] + "头");
        } catch (Exception e) {
            e.printStackTrace();
            activity.ly_num.d("共0头");
            activity.fly_num.d("共0头");
        }
    }

    @Override
    public void a(Exception e) {
        super.a(e);
        LogUtils.logDebug("tag", "获取喂养犊牛数量失败：" + e.getMessage());
    }
}
