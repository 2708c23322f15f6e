/*
 * Handler whose handleMessage shows the update dialog of its UpdateManager when a message with
 * what equal to 1 arrives; other messages are ignored.
 */
package com.solvelin.newhope.other;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    private final UpdateManager host;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates it.
     */
    RefreshHandler(UpdateManager host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            host.showUpdateDialog();
        }
    }
}
