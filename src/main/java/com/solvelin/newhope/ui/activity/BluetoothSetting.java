/*
 * Lets the user scan for Bluetooth LE devices, list them, and connect either to one picked from
 * the list or to the last-used address saved in shared preferences. Button clicks start scans or
 * disconnects through the shared BleManager, which reports back through the listener callbacks
 * registered in initData. The callbacks hand screen updates to tasks run with runOnUiThread. The
 * fields selectedAddress and connectedDevice carry state from clicks to later callbacks.
 */
package com.solvelin.newhope.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.ble.BleDevice;
import app.ble.BleManager;
import app.ui.adapter.DeviceListAdapter;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.dialog.ToastDialog;

import java.util.List;

/**
 * desc   : 蓝牙设置界面
 */
public final class BluetoothSetting extends MyActivity implements BleManager.BleListener, View.OnClickListener {

    private ListView listView;
    DeviceListAdapter adapter;
    private Button scanButton;
    private Button disconnectButton;
    private Button connectButton;
    TextView deviceText;
    /**
     * Address waiting to be auto-connected; while it is non-null, scan results are matched against
     * it instead of being shown in the list.
     */
    private String selectedAddress;
    SharedPreferences preferences;

    BleManager bleManager = null;
    private String tag = "TTTT";
    boolean connected = false;
    BleDevice connectedDevice = null;
    /**
     * Counts presses of the scan button so that successive scans alternate between the two device
     * type masks.
     */
    int scanCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth_setting;
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.ble_list);
        adapter = new DeviceListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DeviceClickListener(this));

        scanButton = findViewById(R.id.scan);
        scanButton.setOnClickListener(this);
        disconnectButton = findViewById(R.id.disconnect);
        disconnectButton.setOnClickListener(this);
        connectButton = findViewById(R.id.connect_finaly);
        connectButton.setOnClickListener(this);

        deviceText = findViewById(R.id.device);

    }

    @Override
    protected void initData() {
        bleManager = BleManager.getInstance(this);
        bleManager.addListener(this);
        preferences = getSharedPreferences("com.solvelin.newhope", Context.MODE_PRIVATE);

    }

    @Override
    public void onClick(View view) {
        LogUtils.logInfo(tag, view.getId() + "");
        switch (view.getId()) {
            case R.id.scan:
                // Clearing the address cancels any pending auto-connect, so this scan's results
                // fill the list instead.
                selectedAddress = null;
                adapter.clearDevices();
                adapter.notifyDataSetChanged();
                // scanCount starts at 0, so the first press scans with typeMaskB, the second with
                // typeMaskA, and the third with typeMaskB again.
                if (scanCount % 2 == 1) {
                    bleManager.startScan(BleManager.typeMaskA);
                } else {
                    bleManager.startScan(BleManager.typeMaskB);
                }
                scanCount++;
                break;
            case R.id.disconnect:
                // Does nothing until a connection has been reported through onDeviceConnected.
                if (connectedDevice != null) {
                    bleManager.disconnect(connectedDevice);
                    deviceText.setText("");
                }
                break;
            case R.id.connect_finaly:
                // If nothing was saved under this key, selectedAddress stays null and the scan
                // below only fills the list.
                selectedAddress = preferences.getString("LAST_DEVICE", null);
                // Both type masks are combined so that the saved device is found whichever type it
                // is.
                bleManager.startScan(BleManager.typeMaskA | BleManager.typeMaskB);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScanStateChanged(boolean isEnable) {
        // When Bluetooth is reported off, the user is asked to turn it on.
        if (!isEnable) {
            bleManager.requestBluetoothEnable(this);
        }
        LogUtils.logInfo(tag, "onManagerBLEAvailable: ");
    }

    @Override
    public void onDeviceDisconnected(BleDevice device) {
        LogUtils.logInfo(tag, "onManagerDeviceDisconnected: ");
        // Called on the Bluetooth thread, so the dialog is shown from the main one.
        runOnUiThread(() -> new ToastDialog.Builder(this)
                .setType(ToastDialog.Type.ERROR)
                .setMessage("蓝牙连接失败")
                .show());
    }

    @Override
    public void onDeviceDiscovered(BleDevice device) {
        connected = false;
        runOnUiThread(new DisconnectSuccessTask(this));
        LogUtils.logInfo(tag, "onManagerDeviceDisconnected: ");
    }

    @Override
    public void onDevicesUpdated(List<BleDevice> devices) {

        LogUtils.logInfo(tag, "onManagerDevicesFound: " + devices.size());

        // Only the first device whose address matches is connected. Resetting selectedAddress
        // makes later updates refresh the list instead of connecting again.
        if (selectedAddress != null) {
            for (BleDevice device : devices) {
                if (device.getAddress2().equals(selectedAddress)) {
                    bleManager.connect(device);
                    selectedAddress = null;
                    break;
                }
            }
        } else {
            runOnUiThread(new DeviceListRefresher(this, devices));
        }
    }

    @Override
    public void onDeviceDataChanged(BleDevice device, String data) {
        runOnUiThread(new EmptyTask(this));
    }

    @Override
    public void onDeviceValueChanged(BleDevice deviceData, String data) {
        runOnUiThread(new SendMessageTask(this, data));
    }

    @Override
    public void onDeviceConnected(BleDevice device) {
        connected = true;
        // Kept so that the disconnect button knows which device to release.
        connectedDevice = device;
        runOnUiThread(new ConnectSuccessTask(this,device));
        LogUtils.logInfo(tag, "onManagerDeviceConnected: ");
    }

    @Override
    public void onDeviceStateChanged(BleDevice device, String state) {
        LogUtils.logInfo(tag, "onScanStateWithDevice: ***********" + state);
    }
}
