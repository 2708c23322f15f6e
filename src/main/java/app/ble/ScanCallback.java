/*
 * Filters LE scan results by device name and passes each accepted one to the manager's
 * updateDevice, together with a fresh BleDevice and the signal strength.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class ScanCallback implements BluetoothAdapter.LeScanCallback {
    final private BleManager owner;

    ScanCallback(BleManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            BleDevice _device = new BleDevice();
            // Results with no name are dropped. With a null or empty supportedDevices list every
            // named device is accepted; otherwise updateDevice runs once for each prefix the name
            // starts with.
            if(device.getName() != null){
                if(owner.supportedDevices != null && owner.supportedDevices.length > 0){
                    for(String s : owner.supportedDevices){
                        if(device.getName().startsWith(s)){
                            owner.updateDevice(_device,device,rssi);
                        }
                    }
                }else{
                    owner.updateDevice(_device,device,rssi);
                }
            }
    }
}
