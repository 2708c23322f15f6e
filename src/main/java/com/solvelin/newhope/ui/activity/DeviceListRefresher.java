/*
 * Replaces the device list in BluetoothSetting's adapter and redraws it, as a Runnable so the swap
 * runs whenever it is executed.
 */
package com.solvelin.newhope.ui.activity;

import java.util.List;

class DeviceListRefresher implements Runnable {
final BluetoothSetting bluetoothSetting;
final List devices;
	DeviceListRefresher(BluetoothSetting setting, List devices) {
		this.bluetoothSetting=setting;
		this.devices=devices;
	}

	@Override
	public  void run() {
		// Clearing first means that an empty list leaves no old rows.
		bluetoothSetting.adapter.clearDevices();
		bluetoothSetting.adapter.setDevices(this.devices);
		bluetoothSetting.adapter.notifyDataSetChanged();
	}
}
