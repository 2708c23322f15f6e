package com.solvelin.newhope.ui.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import app.telsara.BluetoothDeviceManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.other.DropdownAdapter;

import java.util.Set;

/**
 * desc   : 蓝牙设置
 */
public class BluetoothSettingTwo extends MyActivity {

    /**
     * Member fields 成员字段
     */
    // 本地蓝牙适配器
    BluetoothAdapter bluetoothAdapter;
    // 已配对设备列表及数组适配器对象
    private DropdownAdapter<String> pairedDevicesAdapter;
    // 新发现设备列表及数组适配器对象
    DropdownAdapter<String> newDevicesAdapter;
    // 触发扫描按钮
    @BindView(R.id.scan)
    AppCompatButton scan;
    // 断开连接按钮
    @BindView(R.id.disconnect)
    AppCompatButton disconnect;

    //连接状态
    int connectionState = STATE_NONE;

    public static final String DEVICE_ADDRESS = "DEVICE_ADDRESS";
    // Intent请求码
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_EXIT = 3;

    public static final String TAG_TYPE = "TAG_TYPE";
    public static final String TAG_CONTENT = "TAG_CONTENT";

    public static final String BT_STATE = "BT_STATE";

    // 连接状态
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_NONE = 1;
    public static final int STATE_OTHER = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth_setting_two;
    }

    @SuppressLint("HandlerLeak")
    final Handler handler = new BluetoothMessageHandler(this);

    // 开始扫描蓝牙设备
    private void doDiscovery() {
        setProgressBarIndeterminateVisibility(true);
        findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

        // 若正在扫描则先停止
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
    }

    @Override
    protected void initView() {
        // Initialize array adapters. One for already paired devices and one for newly discovered devices
        pairedDevicesAdapter = new DropdownAdapter<>(this, R.layout.device_name);
        newDevicesAdapter = new DropdownAdapter<>(this, R.layout.device_name);

        // Find and set up the ListView for paired devices
        ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
        pairedListView.setAdapter(pairedDevicesAdapter);
        // Both lists share one listener; it is a field initializer, so it exists before initView
        // runs even though it is declared further down.
        pairedListView.setOnItemClickListener(deviceClickListener);

        // Find and set up the ListView for newly discovered devices
        ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
        newDevicesListView.setAdapter(newDevicesAdapter);
        newDevicesListView.setOnItemClickListener(deviceClickListener);

        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        this.registerReceiver(receiver, filter);

        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // One receiver is registered for two filters; the single unregisterReceiver in onDestroy
        // removes both registrations.
        this.registerReceiver(receiver, filter);

        // Get a set of currently paired devices
        Set<BluetoothDevice> bondedDevices = BluetoothDeviceManager.getPairedPtDevices();

        // If there are paired devices, add each one to the ArrayAdapter
        if (bondedDevices.size() > 0) {
            findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : bondedDevices) {
                String str;
                // Each entry is name, newline, address, e.g. "Printer\n00:11:22:33:44:55"; the
                // address is the text after the newline.
                str = device.getName() + "\n" + device.getAddress();
                pairedDevicesAdapter.add(str);
            }
        } else {
            // The placeholder is an ordinary item, so the shared click listener also receives it.
            pairedDevicesAdapter.add("未配对设备");
        }

        BluetoothDeviceManager.setListener(new BluetoothStateCallback(this));
        if (!BluetoothDeviceManager.getAdapter().isEnabled()) {
            Intent enableINtent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableINtent, REQUEST_ENABLE_BT);
        }

        // doDiscovery reads this field, so scanning requires initView to have run first.
        bluetoothAdapter = BluetoothDeviceManager.getAdapter();


    }

    @Override
    protected void initData() {
        setOnClickListener(new int[]{R.id.scan, R.id.disconnect});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan:
                //扫描蓝牙设备
                doDiscovery();
                break;
            case R.id.disconnect:
                //断开所有连接
                BluetoothDeviceManager.disconnectAll();
                break;
        }
    }

    // The on-click listener for all devices in the ListViews
    private AdapterView.OnItemClickListener deviceClickListener = new DeviceItemClickListener(this);

    // The BroadcastReceiver that listens for discovered devices and finished discovery
    private final BroadcastReceiver receiver = new DiscoveryReceiver(this);

    @Override
    protected void onDestroy() {
        // Unregister broadcast listeners
        this.unregisterReceiver(receiver);

        super.onDestroy();
    }

    void connect(String address, String name) {
        try {
            // Any exception from starting the connection is reported as a toast with its message
            // rather than ending the activity.
            BluetoothDeviceManager.connectBarcode(address).setListener(new ConnectResultCallback(this));
        } catch (Exception e) {
            toast("链接错误" + e.getMessage());
        }

    }
}
