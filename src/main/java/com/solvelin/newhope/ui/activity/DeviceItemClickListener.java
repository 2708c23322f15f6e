/*
 * Connects to the device picked from a list whose rows hold the name and address joined by a
 * newline.
 */
package com.solvelin.newhope.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final BluetoothSettingTwo activity;

    DeviceItemClickListener(BluetoothSettingTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
        TextView textView = (TextView) view;
        String deviceInfo = textView.getText().toString();
        String[] deviceInfos = deviceInfo.split("\n");
        // A row with no newline, such as the no-devices placeholder, splits into one part and is
        // ignored.
        if (deviceInfos.length < 2)
            return;

        // Discovery is stopped first; connect then gets the address (second line) and the name
        // (first line).
        activity.bluetoothAdapter.cancelDiscovery();
        this.activity.connect(deviceInfos[1], deviceInfos[0]);
    }
}
