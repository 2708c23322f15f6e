/*
 * Handles a tap on a row of BluetoothSetting's device list: it connects to that device and saves
 * its address as the last device.
 */
package com.solvelin.newhope.ui.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.ble.BleDevice;

class DeviceClickListener implements AdapterView.OnItemClickListener {

	final BluetoothSetting bluetoothSetting;
	DeviceClickListener(BluetoothSetting setting) {
		this.bluetoothSetting=setting;
	}


	@Override
	public void onItemClick( AdapterView<?> parent,  View view, int position, long id) {
		BleDevice device = this.bluetoothSetting.adapter.getDevice(position);
		if (device != null) {
			SharedPreferences.Editor editor;
			// The test compares references, so only a different device object drops the current
			// connection.
			if (this.bluetoothSetting.connected&&bluetoothSetting.connectedDevice != device) {
				this.bluetoothSetting.bleManager.disconnect(this.bluetoothSetting.connectedDevice);
			}

			this.bluetoothSetting.bleManager.connect(device);
			editor = this.bluetoothSetting.preferences.edit();
			editor.putString("LAST_DEVICE", device.getAddress2());
			// commit writes to storage synchronously on the calling thread.
			editor.commit();
		}
	}
}
