/*
 * Handles discovery broadcasts for the settings screen. Each found device that passes the name
 * filter is added to the new-devices list as "name\naddress". When discovery ends, the progress
 * indicator is hidden, and a placeholder is added if nothing was found.
 */
package com.solvelin.newhope.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DiscoveryReceiver extends BroadcastReceiver {
    final BluetoothSettingTwo activity;

    DiscoveryReceiver(BluetoothSettingTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String name = device.getName();
            // A device is kept only if its name starts with LF or PT, is exactly 10 characters
            // long, and the device is not bonded (12 is BOND_BONDED); "LF12345678" passes, "LF123"
            // does not.
            if ((name != null) && ((name.startsWith("LF")) || (name.startsWith("PT"))) && (name.length() == 10) &&
                    (device.getBondState() != 12))
                this.activity.newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            this.activity.setProgressBarIndeterminateVisibility(false);
            // The placeholder has no newline, so DeviceItemClickListener ignores a tap on it.
            if (this.activity.newDevicesAdapter.getCount() == 0) {
                this.activity.newDevicesAdapter.add("未发现设备");
            }
        }
    }
}
