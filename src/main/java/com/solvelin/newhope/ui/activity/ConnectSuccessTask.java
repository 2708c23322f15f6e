/*
 * Runnable that puts the connected device's name into the Bluetooth settings screen's device text
 * and then shows a finish-style toast reporting the successful connection.
 */
package com.solvelin.newhope.ui.activity;

import app.ble.BleDevice;

import com.solvelin.newhope.ui.dialog.ToastDialog;

class ConnectSuccessTask implements Runnable {
    final BluetoothSetting activity;

    final BleDevice statusSource;

    ConnectSuccessTask(BluetoothSetting activity, BleDevice statusSource) {
        this.activity = activity;
        this.statusSource = statusSource;
    }

    @Override
    public void run() {
        activity.deviceText.setText(statusSource.getName2());

        // Any exception from building or showing the dialog is swallowed, so the device name set
        // above stays and run does not throw.
        try {
            new ToastDialog.Builder(activity)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("蓝牙连接成功")
                    .show();
        } catch (Exception e) {
            // 提示框显示失败时忽略
        }
    }
}
