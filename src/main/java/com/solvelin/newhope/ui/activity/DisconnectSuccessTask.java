/*
 * Runnable that clears the device text on the Bluetooth settings screen and shows a finish-style
 * toast reporting the disconnect; a failure showing the dialog is not caught.
 */
package com.solvelin.newhope.ui.activity;

import com.solvelin.newhope.ui.dialog.ToastDialog;

class DisconnectSuccessTask implements Runnable {
    final BluetoothSetting activity;

    DisconnectSuccessTask(BluetoothSetting activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.deviceText.setText("");
        new ToastDialog.Builder(activity)
                .setType(ToastDialog.Type.FINISH)
                .setMessage("蓝牙断开成功")
                .show();
    }
}
