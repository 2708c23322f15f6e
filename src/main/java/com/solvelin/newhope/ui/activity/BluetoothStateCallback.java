/*
 * Forwards each connection state change from the device manager to the screen's handler as a
 * message with what 1, the case BluetoothMessageHandler reads, so the toasts and events run on the
 * handler's thread.
 */
package com.solvelin.newhope.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Message;

import app.telsara.BluetoothDeviceManager;

class BluetoothStateCallback extends BluetoothDeviceManager.StateListener {
    final BluetoothSettingTwo activity;

    BluetoothStateCallback(BluetoothSettingTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state, BluetoothDevice device) {
        Message msg = this.activity.handler.obtainMessage(1);
        Bundle bundle = new Bundle();
        bundle.putInt("BT_STATE", state);
        // With a null device, the bundle carries only the state, with no name or address.
        if (device != null) {
            bundle.putString("DEVICE_NAME", device.getName());
            bundle.putString("DEVICE_ADDRESS", device.getAddress());
        }
        msg.setData(bundle);
        this.activity.handler.sendMessage(msg);
    }
}
