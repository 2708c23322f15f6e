package com.solvelin.newhope.ui.activity;

import android.os.Bundle;
import android.os.Message;

import app.telsara.BluetoothDeviceManager;

/**
 * Hands each field the reader sends (tag type and tag code) to the activity's handler as what 20.
 */
class ConnectResultCallback extends BluetoothDeviceManager.DataListener {
    final BluetoothSettingTwo activity;

    ConnectResultCallback(BluetoothSettingTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onData(String tag, String value) {
        // Each field goes out as its own message on the handler's queue, so the fields reach the
        // handler in the order the reader sent them.
        Message msg = this.activity.handler.obtainMessage(BluetoothSettingTwo.STATE_OTHER);
        Bundle bundle = new Bundle();
        bundle.putString(BluetoothSettingTwo.TAG_TYPE, tag);
        bundle.putString(BluetoothSettingTwo.TAG_CONTENT, value);
        msg.setData(bundle);
        this.activity.handler.sendMessage(msg);
    }
}
