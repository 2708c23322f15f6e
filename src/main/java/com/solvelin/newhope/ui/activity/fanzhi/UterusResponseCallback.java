/*
 * Receives the raw OkHttp reply for Uterus and forwards the body text to the activity's handler.
 * Failures are only logged and send nothing to the handler.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.os.Message;

import com.solvelin.newhope.other.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UterusResponseCallback implements Callback {
    final Uterus uterus;

    UterusResponseCallback(Uterus uterus) {
        this.uterus = uterus;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.logWarn("UterusRequest", "网络请求失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read on OkHttp's callback thread, and only the resulting string is passed to
        // the handler.
        String result = response.body().string();
        // 声明消息类
        Message message = new Message();
        // 向消息类放入返回的数据
        message.obj = result;
        // 消息的标记
        message.what = 3;
        // 向主线程发出消息
        uterus.handler.sendMessage(message);
    }
}
