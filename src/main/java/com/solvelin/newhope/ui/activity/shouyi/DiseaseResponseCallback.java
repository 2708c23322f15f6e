/*
 * Forwards an OkHttp response body to the Disease activity's handler as a what = 3 message, which
 * DiseaseMessageHandler parses. A failure is only logged, so no message is sent.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.os.Message;

import com.solvelin.newhope.other.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 创建 Callback 实现类
class DiseaseResponseCallback implements Callback {
    final Disease activity;

    DiseaseResponseCallback(Disease activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.logWarn("dev","网络请求失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // This runs on an OkHttp thread, so the body text reaches the handler's thread inside the
        // Message.
        String reb = response.body().string();
        Message message = new Message();
        message.obj = reb;
        message.what = 3;
        activity.handler.sendMessage(message);
    }
}
