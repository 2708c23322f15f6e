/*
 * Runnable whose run does nothing; it only keeps a reference to the Bluetooth settings screen.
 */
package com.solvelin.newhope.ui.activity;

class EmptyTask implements Runnable {
    final BluetoothSetting activity;

    EmptyTask(BluetoothSetting activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
