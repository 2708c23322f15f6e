/*
 * Runs Bluetooth LE scanning and GATT connections for the app through one shared instance that a
 * caller gets from getInstance. startScan picks the advertised names to accept from a type mask,
 * and the scan callback passes each matching result to updateDevice, which adds new addresses to
 * scannedDevices and sends listeners a copy of the list. connect opens a GATT link with the shared
 * callback object, and setNotify, the characteristic lookups and the parse helpers serve that
 * callback once services are found. Registered listeners receive every event, including a
 * scan-ready flag that is recomputed whenever the adapter state changes or a listener is added.
 */
package app.ble;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvelin.newhope.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleManager {

    private static final int one = 1;
    private static final int startValue = 1;
    /**
     * Set only by getInstance; once set, later calls reuse it and ignore their context argument.
     */
    private static BleManager instance = null;

    protected Context context;



    /**
     * Advertised names that onLeScan accepts; startScan replaces this array, and while it is null
     * every scan result is dropped.
     */
    String[] supportedDevices;


    private BluetoothManager bluetoothManager = null;
    private BluetoothAdapter bluetoothAdapter = null;

    /**
     * Devices found in the current scan, one per address; startScan empties it and updateDevice
     * refills it.
     */
    List<BleDevice> scannedDevices = new ArrayList<>();
    /**
     * Looked up by address in setNotify, disconnect and discoverAllServices, and filtered by
     * address in getUniqueDevices.
     */
    List<BleDevice> knownDevices = new ArrayList<>();


    /**
     * Eartag state codes use the 0x0_ range and backfat codes the 0x1_ range; notifyEartagState
     * and notifyBackfatState turn them into the strings that listeners receive.
     */
    private static final byte EARTAG_STATE_NULL = 0x00;
    private static final byte EARTAG_STATE_SCANNING = 0x01;
    private static final byte EARTAG_STATE_YET = 0x02;

    private static final byte BACKFAT_STATE_NULL = 0x10;
    private static final byte BACKFAT_STATE_SCANNING = 0x11;
    private static final byte BACKFAT_STATE_YET = 0x12;
    private static final byte BACKFAT_STATE_CONFIRMED = 0x13;


    static final UUID backfatServiceUuid = UUID.fromString("0000ff1b-0000-1000-8000-00805f9b34fb");
    private static final UUID auxServiceUuid = UUID.fromString("0000ff1c-0000-1000-8000-00805f9b34fb");
    static final UUID backfatCharacteristicUuid = UUID.fromString("0000ff1d-0000-1000-8000-00805f9b34fb");
    static final UUID otherCharacteristicUuid = UUID.fromString("0000ff1e-0000-1000-8000-00805f9b34fb");

    static final UUID eartagServiceUuid = UUID.fromString("0000ff16-0000-1000-8000-00805f9b34fb");
    private static final UUID eartagAuxServiceUuid = UUID.fromString("0000ff17-0000-1000-8000-00805f9b34fb");
    static final UUID eartagCharacteristicUuid = UUID.fromString("0000ff18-0000-1000-8000-00805f9b34fb");
    static final UUID otherServiceUuid = UUID.fromString("0000ff19-0000-1000-8000-00805f9b34fb");

    private static final int connectDelayMs = 1500;
    private static final long scanRestartDelayMs = 2000L;

    private final String version = "1.3.1";
    protected ArrayList<BleManager.BleListener> listeners;
    /**
     * Bits tested against the startScan argument: 0x01 alone selects three names, 0x10 alone
     * selects two, and 0x11 selects all five.
     */
    public static byte typeMaskA = 0x01;
    public static byte typeMaskB = 0x10;

    /**
     * Counts startScan calls; the adapter scan is started only while it is zero, and nothing in
     * this class decrements it.
     */
    int scanStartCount = 0;

    /**
     * Listens for adapter power changes; only STATE_OFF shows a message, but every change re-sends
     * the scan-ready flag to listeners.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra defaults to 0, which matches none of the cases, so only the flag
                // is sent.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

                switch (blueState) { // 状态在连接的时候，手机打开和关闭蓝牙两种状态
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Toast.makeText(BleManager.this.context, context.getString(R.string.ble_not_open), Toast.LENGTH_LONG).show();
                        break;
                }
                notifyPermissionState();
            }
        }
    };

    private boolean isBluetoothEnabled(){
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Sends true to each listener only when the adapter is on and coarse location is granted;
     * otherwise every listener gets false.
     */
    private void notifyPermissionState(){
        if (isBluetoothEnabled()){
            for (BleListener listener:
                    listeners) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                    listener.onScanStateChanged(true);
                }else {
                    listener.onScanStateChanged(false);
                }
            }
        }else {
            for (BleListener listener:
                    listeners) {
                listener.onScanStateChanged(false);
            }

        }
    }

    private IntentFilter createStateFilter() {
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return stateFilter;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Synchronized so that two threads racing on the first call create only one instance; a null
     * context before creation returns null.
     */
    public static synchronized BleManager getInstance(Context context) {
        if (instance == null) {
            if (context != null) {
                instance = new BleManager(context);
            }
        }
        return instance;
    }


    /**
     * Registers the state receiver on the given context for the life of the instance and resolves
     * the adapter at once; if that fails, the adapter stays null and setNotify and connect return
     * false.
     */
    protected BleManager(Context context) {
        this.context = context;
        this.listeners = new ArrayList<>();
        context.registerReceiver(stateReceiver, createStateFilter());
        initAdapter();
    }

    /**
     * Reuses cached manager and adapter references and fetches only what is still null; returns
     * whether an adapter is available.
     */
    private boolean initAdapter() {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return false;
            }
        }

        if (bluetoothAdapter == null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        return bluetoothAdapter != null;
    }

    /**
     * Ignores null and any listener already present by identity; a new one causes all listeners to
     * receive the current scan-ready flag right away.
     */
    public void addListener(BleListener listener) {
        if (listener == null){
            return;
        }

        for (BleListener bleListener : listeners){
            if (bleListener == listener){
                return;
            }
        }

        listeners.add(listener);
        notifyPermissionState();
    }

    public void removeListener(BleListener listener) {
        if (listener == null){
            return;
        }

        for (BleListener bleListener : listeners){
            if (bleListener == listener){
                // Returning right after the removal ends the iteration before the modified list is
                // touched again, which would otherwise throw ConcurrentModificationException.
                listeners.remove(listener);
                return;
            }
        }
    }

    /**
     * Asks every device marked as discovering and holding a GATT, in both lists, to run service
     * discovery; results arrive through the shared GATT callback.
     */
    final void discoverAllServices() {
        if (scannedDevices.size() > 0) {
            for (BleDevice device : scannedDevices) {
                if (device.isDiscovering()) {
                    if (device.getGatt() != null) {
                        device.getGatt().discoverServices();
                    }
                }
            }
        }

        for (BleDevice device : knownDevices) {
            if (device.isDiscovering()) {
                if (device.getGatt() != null) {
                    device.getGatt().discoverServices();
                }
            }
        }
    }

    /**
     * Returns true once the CCC descriptor write has been issued, true early when the matched
     * known device already has both flags set, and false when the descriptor is missing even if
     * local notification succeeded.
     */
    boolean setNotify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothAdapter == null || gatt == null || characteristic == null) {
            return false;
        }

        BluetoothDevice device = gatt.getDevice();
        BleDevice bleDevice = null;
        // Matches the GATT's device to a known device by address; with duplicate addresses the
        // last match wins.
        for (BleDevice knownDevice : knownDevices) {
            if (device.getAddress().equals(knownDevice.getAddress2())) {
                bleDevice = knownDevice;
            }
        }

        if (bleDevice.isNotify() && bleDevice.isAutoConnect()) {
            return true;
        }

        boolean notifyResult = gatt.setCharacteristicNotification(characteristic, enabled);

        // Compared by reference, so only the characteristic object this GATT's own service returns
        // updates the flags: backfat sets the notify flag and eartag sets the auto-connect flag.
        if (characteristic == getBackfatCharacteristic(gatt)) {
            bleDevice.setNotify(notifyResult);
        }

        if (characteristic == getEartagCharacteristic(gatt)) {
            bleDevice.setAutoConnect(notifyResult);
        }

        if (!notifyResult) {
            Log.e("------", "Seting proper notification status for characteristic failed!");
        }

        // Write the client characteristic configuration descriptor to enable or disable notifications
        BluetoothGattDescriptor descriptor = characteristic
                .getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (descriptor != null) {

            byte[] val;
            val = enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            descriptor.setValue(val);
            gatt.writeDescriptor(descriptor);

            return true;
        }

        return false;
    }

    /**
     * One callback object serves every connection made by connect and receives this manager to
     * call back into.
     */
    private final BluetoothGattCallback gattCallback = new GattCallbackImpl(this);
    private boolean isBluetoothOn() {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        if (bluetoothManager == null) {
            return false;
        }

        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

        if (bluetoothAdapter == null) {
            return false;
        }

        return bluetoothAdapter.isEnabled();
    }

    /**
     * Creates a new BleDevice only for results whose advertised name exactly equals an accepted
     * name; a null name never matches.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice scannedDevice, final int rssi, final byte[] scanRecord) {

            if (supportedDevices == null) {
                return;
            }

            for (String devName : supportedDevices) {
                if (devName.equals(scannedDevice.getName())) { // 符合所有可以扫描的设备名字中的一个才能连接
                    BleDevice device = new BleDevice();
                    updateDevice(device, scannedDevice, rssi); // 更新到scannedDevices中
                    break;
                }
            }

        }
    };

    /**
     * Fills the device from the scan result, resets its discovering flag, and adds it only if no
     * entry has the same address.
     */
    void updateDevice(BleDevice device, BluetoothDevice scannedDevice, int rssi) {

        device.setName(scannedDevice.getName());
        device.setAddress(scannedDevice.getAddress());
        device.setRssi(rssi + "");
        device.setDiscovering(false);


        if (scannedDevices.size() > 0) {

            // The add happens on the last index without a match. With addresses A and B stored and
            // C arriving, i=1 adds C, the size grows to 3, and i=2 finds C itself and breaks, so
            // it is added only once.
            for (int i = 0; i < scannedDevices.size(); i++) {
                if(scannedDevices.get(i).getAddress2().equals(scannedDevice.getAddress())) break;
                if (i == scannedDevices.size()-1) {
                    scannedDevices.add(device);
                    // Listeners get a copy, so changes they make don't alter scannedDevices.
                    List<BleDevice> back = new ArrayList<>();
                    back.addAll(scannedDevices);
                    for (BleListener listener:
                            listeners) {
                        listener.onDevicesUpdated(back);
                    }
                }
            }
        } else {
            scannedDevices.add(device);
            List<BleDevice> back = new ArrayList<>();
            back.addAll(scannedDevices);
            for (BleListener listener:
                    listeners) {
                listener.onDevicesUpdated(back);
            }
        }
    }

    /**
     * Each call clears earlier results; a mask with neither bit set leaves the previous name list
     * in place.
     */
    public void startScan(int typeMask) {

        scannedDevices.clear(); // 清除扫描的所有设备
        if (((typeMaskA & typeMask) > 0) && (typeMaskB & typeMask) > 0) { //  BFM-1A BFM-1C + BFMeter，TAG,LET-1A,规则
            supportedDevices = new String[5];
            supportedDevices[0] = "BFM-1A";
            supportedDevices[1] = "BFM-1C";
            supportedDevices[2] = "BFMeter";
            supportedDevices[3] = "LET-1A";
            supportedDevices[4] = "TagReader";

        } else if ((typeMaskA & typeMask) > 0) {
            supportedDevices = new String[3];
            supportedDevices[0] = "BFM-1A";
            supportedDevices[1] = "BFM-1C";
            supportedDevices[2] = "BFMeter";

        } else if ((typeMask & typeMaskB) > 0) {
            supportedDevices = new String[2];
            supportedDevices[0] = "LET-1A";
            supportedDevices[1] = "TagReader";
        }

        // The adapter scan is started only on the first call; later calls just schedule another
        // ScanRunnable.
        if (scanStartCount == 0) {
            this.bluetoothAdapter.startLeScan(leScanCallback); // 获取蓝牙适配器，开始扫描（启动扫描）
            String support = new String();
            for (String item :
                    supportedDevices) {
                support += item + " ";
            }
            Log.d("startLeScan ", "supportDevices: " + support);
        }

        scanStartCount++;
        scheduleScan();
    }

    private void scheduleScan() {
        ScanRunnable runnable = new ScanRunnable(this);
        // Posts the runnable on the handler's thread after 2000 ms.
        handler.postDelayed(runnable, scanRestartDelayMs);
    }

    public void stopScan() {
        this.bluetoothAdapter.stopLeScan(leScanCallback); // 停止扫描
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this manager, so that
     * thread must have one.
     */
    private Handler handler = new Handler();

    private void showBleNotOpen() {
        Toast.makeText(this.context, this.context.getString(R.string.ble_not_open), Toast.LENGTH_LONG).show();
    }

    private void showBleNotSupported() {
        Toast.makeText(this.context, this.context.getString(R.string.ble_not_supported), Toast.LENGTH_LONG).show();
    }

    /**
     * Swaps in the scanned instance with the same address, so the GATT and flags live on the
     * object kept in scannedDevices; with duplicates the last match is used.
     */
    public boolean connect(BleDevice device) {
        for (BleDevice dev : scannedDevices) {
            if (dev.getAddress2().equals(device.getAddress2())) {
                device = dev;
            }
        }

        if (bluetoothAdapter == null || device == null) {
            return false;
        }

        // A device already marked as discovering is reported as success without opening a second
        // GATT link.
        if (device.isDiscovering()) {
            return true;
        }

        BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(device.getAddress2());

        if (remoteDevice == null) {
            return false;
        }

        // autoConnect is false, so the system tries a direct connection once instead of waiting
        // for the device to show up.
        device.attachGatt(remoteDevice.connectGatt(this.context, false, gattCallback));
        device.setDiscovering(true);
        return true;
    }

    /**
     * Disconnects each known device through disconnect; nothing is registered or added here.
     */
    public void registerKnownDevices() {
        if (knownDevices.size() > 0) {
            for (BleDevice device : knownDevices) {
                disconnect(device);
            }
        }
    }

    /**
     * Every callback goes to all registered listeners; device lists arrive as copies and states
     * arrive as the literal strings built by the notify helpers.
     */
    public interface BleListener {
        void onDevicesUpdated(final List<BleDevice> devices);

        void onDeviceStateChanged(final BleDevice device, final String state);

        void onDeviceDiscovered(final BleDevice device);

        void onDeviceConnected(final BleDevice device);

        void onDeviceDisconnected(final BleDevice device);

        void onDeviceValueChanged(final BleDevice device, final String value);

        void onDeviceDataChanged(final BleDevice device, final String data);

        void onScanStateChanged(final boolean state);
    }

    /**
     * Any byte outside the four backfat codes is reported as "BACKFAT_STATE_NULL".
     */
    void notifyBackfatState(BleListener listener, BleDevice device,
                                    byte backfatState) {
        String state = "BACKFAT_STATE_NULL";
        switch (backfatState) {
            case BACKFAT_STATE_NULL:
                state = "BACKFAT_STATE_NULL";
                break;
            case BACKFAT_STATE_SCANNING:
                state = "BACKFAT_STATE_SCANNING";
                break;
            case BACKFAT_STATE_YET:
                state = "BACKFAT_STATE_YET";
                break;
            case BACKFAT_STATE_CONFIRMED:
                state = "BACKFAT_STATE_CONFIRMED";
                break;
        }

        listener.onDeviceStateChanged(device, state);
    }

    /**
     * Formats the first two bytes as unsigned decimals joined by a slash, e.g. {0x03, 0xC8} gives
     * "3/200"; fewer than two bytes gives null.
     */
    String parseVersion(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        String version = null;
        if (data != null && data.length > 1) {

            final StringBuilder stringBuilder = new StringBuilder(data.length);
            int temp = (data[0] & 0xff);
            stringBuilder.append(Integer.toString(temp));
            stringBuilder.append("/");
            temp = (data[1] & 0xff);
            stringBuilder.append(Integer.toString(temp));
            version = stringBuilder.toString();
        }

        return version;
    }

    /**
     * Returns null if the GATT, the backfat service or its characteristic is missing, so callers
     * can compare the result by reference without a separate check.
     */
    BluetoothGattCharacteristic getBackfatCharacteristic(BluetoothGatt gatt) {
        if (gatt == null) {
            return null;
        }

        if (gatt.getService(BleManager.backfatServiceUuid) == null) {
            return null;
        }

        BluetoothGattService gattService = gatt.getService(BleManager.backfatServiceUuid);
        if (gattService.getCharacteristic(BleManager.backfatCharacteristicUuid) == null) {
            return null;
        }

        return gattService.getCharacteristic(BleManager.backfatCharacteristicUuid);
    }

    BluetoothGattCharacteristic getEartagCharacteristic(BluetoothGatt gatt) {
        if (gatt == null) {
            return null;
        }

        if (gatt.getService(BleManager.eartagServiceUuid) == null) {
            return null;
        }

        BluetoothGattService gattService = gatt.getService(BleManager.eartagServiceUuid);
        if (gattService.getCharacteristic(BleManager.eartagCharacteristicUuid) == null) {
            return null;
        }

        return gattService.getCharacteristic(BleManager.eartagCharacteristicUuid);
    }

    // Manufacturer number from bytes 0-1 and device number from bytes 2-6, both little-endian
    String parseTagId(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data == null || data.length < 7) {
            return null;
        }

        // Bytes 0-1 form an unsigned value up to 65535, and only its last three digits are kept:
        // {0x2C, 0x01} gives 300, so "300", while 1234 would become "234".
        String ManufacturerNo = "000" + ((data[1] & 0xff) * 256 + (data[0] & 0xff));
        ManufacturerNo = ManufacturerNo.substring(ManufacturerNo.length() - 3);
        long low = (long) (data[2] & 0xff);
        // Bytes 6, 5, 4 and 3 are shifted in from high to low and then moved up one more byte, so
        // byte 2 fills the lowest byte; bytes {0x01,0,0,0,0} give 1, padded to "000000000001".
        long high = (((long) (data[6] & 0xff)) << 8) | ((long) (data[5] & 0xff));
        high = (high << 8) | (long) (data[4] & 0xff);
        high = (high << 8) | (long) (data[3] & 0xff);
        high = (high << 8);
        String DeviceNo = "000000000000" + (high | low);
        // Five bytes can reach 13 digits, and the substring keeps only the last 12.
        DeviceNo = DeviceNo.substring(DeviceNo.length() - 12);
        return ManufacturerNo + "-" + DeviceNo;
    }

    final void notifyEartagState(BleListener listener, BleDevice device,
                                 byte eartagState) {

        // Any byte other than the YET and SCANNING codes falls through to the last string.
        String state = eartagState == EARTAG_STATE_YET ? "EARTAG_STATE_YET"
                : eartagState == EARTAG_STATE_SCANNING ? "EARTAG_STATE_SCANNING"
                : "EATTAG_STATE_NULL";

        listener.onDeviceStateChanged(device, state);
    }

    /**
     * If the adapter is off, opens the system enable prompt with request code 1 and shows a toast;
     * location permission is requested either way, and the results come back to the activity's
     * result callbacks.
     */
    public void requestBluetoothEnable(Activity from) {
        if (!isBluetoothEnabled())
        {
            // make sure bluetooth is ok
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            from.startActivityForResult(enableBtIntent, one); // REQUEST_ENABLE_BT=1
            Toast.makeText(
                    this.context,
                    "蓝牙正在打开，建议允许应用操作",
                    Toast.LENGTH_SHORT)
                    .show();
        }
        requestLocationPermission(from);
    }

    /**
     * Request code that the activity sees in its permission result callback.
     */
    private final int permissionRequestCode = 1001;

    private void requestLocationPermission(Activity from) {
        // Asks for both coarse and fine location whenever coarse is not granted.
        if (ContextCompat.checkSelfPermission(from, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(from,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    permissionRequestCode
            );
        }
    }



    public void disconnect(BleDevice device) {

        if (device == null) {
            return;
        }

        // A device object without a GATT is looked up by address, first in knownDevices and then
        // in scannedDevices, and the first match is used.
        if (device.getGatt() == null) {

            for (BleDevice dev : knownDevices) {

                if (dev.getAddress2().equals(device.getAddress2())) {
                    // A listed device that is not discovering has no link from connect, so it is
                    // left alone.
                    if (!dev.isDiscovering()) {
                        return;
                    }
                    // Disconnect clears both notify flags so that setNotify writes the descriptor
                    // again after reconnecting; the discovering flag and the GATT stay as they are
                    // here.
                    dev.getGatt().disconnect();
                    dev.setAutoConnect(false);
                    dev.setNotify(false);
                    return;
                }

            }

            for (BleDevice dev : scannedDevices) {

                if (dev.getAddress2().equals(device.getAddress2())) {
                    if (!dev.isDiscovering()) {
                        return;
                    }
                    dev.getGatt().disconnect();
                    dev.setAutoConnect(false);
                    dev.setNotify(false);
                    return;
                }

            }

        } else {

            device.getGatt().disconnect();
            device.setAutoConnect(false);
            device.setNotify(false);
        }
    }

    /**
     * Shows a confirm/cancel dialog only when the GPS provider is off; both buttons get this
     * manager, and the confirm button also gets the activity.
     */
    private void promptEnableGps(Activity from) {
        LocationManager alm = (LocationManager) from
                .getSystemService(Context.LOCATION_SERVICE);
        if (!alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(from);
            builder.setMessage(from.getString(R.string.open_gps));
            builder.setPositiveButton(from.getString(R.string.sure),
                    new SureListener(this, from));
            builder.setNeutralButton(from.getString(R.string.cancel),
                    new CancelListener(this));
            builder.show();
        }

    }

    /**
     * get unique address devices
     */
    public List<BleDevice> getUniqueDevices() {
        // Keeps the first known device for each address in the original order, comparing each one
        // against the list built so far.
        List<BleDevice> list = new ArrayList<BleDevice>();
        for (int i = 0; i < knownDevices.size(); i++) {
            BleDevice temp = knownDevices.get(i);
            boolean same = false;
            for (BleDevice d : list) {
                if (d.getAddress2().equals(temp.getAddress2())) {
                    same = true;
                }
            }
            if (!same) {
                list.add(temp);
            }
        }
        return list;
    }
}
