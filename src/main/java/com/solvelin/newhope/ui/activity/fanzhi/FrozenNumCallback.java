/*
 * OkHttp callback for the Mating screen's frozen-semen request. The response body becomes a
 * Message with what 3, and matingHandler parses it on its own thread. A failure is only logged.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.solvelin.newhope.other.LogUtils;

class FrozenNumCallback implements Callback {
    final Mating activity;

    FrozenNumCallback(Mating Mating) {
        super();

        this.activity = Mating;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.logDebug("tag", "获取冻精号失败:" + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // OkHttp runs onResponse on a background thread, so all UI work is handed to the handler.
        // The body can be read only once.
        String result = response.body().string();
        Message msg = new Message();
        msg.obj = result;
        msg.what = 3;
        this.activity.matingHandler.sendMessage(msg);
    }
}
