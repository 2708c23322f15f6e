/*
 * Receives GATT events for the manager's connections and turns them into device-list changes and
 * listener calls. A connection is matched to a BleDevice by comparing BluetoothGatt references,
 * searching knownDevices before scannedDevices. On connect a device is placed in knownDevices; on
 * disconnect its connection is closed and it leaves knownDevices. Successful service discovery
 * enables backfat notifications, and each finished descriptor write enables eartag notifications.
 * Notified first bytes 0x13 and 0x02 start reads whose results are parsed and passed to listeners.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

class GattCallbackImpl extends BluetoothGattCallback {

    final private BleManager owner;

    GattCallbackImpl(BleManager owner) {
        super();
        this.owner = owner;
    }
    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Only the first byte is used, both for the listener calls and to choose a follow-up read,
        // so the value must hold at least one byte.
        byte[] buf = characteristic.getValue();
        // For each listener, scannedDevices is searched only when no entry in knownDevices owns
        // this connection. The characteristic UUID picks the eartag or backfat notify method, and
        // any other UUID notifies nobody.
        for (BleManager.BleListener listener : owner.listeners) {
            boolean found = false;
            for (BleDevice device : owner.knownDevices) {
                if (gatt == device.getGatt()) {
                    found = true;
                    if(characteristic.getUuid().equals(owner.eartagCharacteristicUuid))
                        owner.notifyEartagState(listener,device,buf[0]);
                    else if (characteristic.getUuid().equals(owner.backfatCharacteristicUuid))
                        owner.notifyBackfatState(listener,device, buf[0]);
                }
            }
            if (!found) {
                for (BleDevice device : owner.scannedDevices) {
                    if (gatt == device.getGatt()) {
                        if(characteristic.getUuid().equals(owner.eartagCharacteristicUuid))
                            owner.notifyEartagState(listener,device,buf[0]);
                        else if (characteristic.getUuid().equals(owner.backfatCharacteristicUuid))
                            owner.notifyBackfatState(listener,device, buf[0]);
                    }
                }
            }
        }

        // Both follow-up reads finish in onCharacteristicRead. For 0x13 the read of
        // otherCharacteristicUuid leads to onDeviceDataChanged. For 0x02 the read of the
        // otherServiceUuid characteristic in the eartag service leads to onDeviceValueChanged.
        if (buf[0] == (byte) 0x13) {
            BluetoothGattService service = gatt.getService(owner.backfatServiceUuid);
            BluetoothGattCharacteristic characteristic2 = service.getCharacteristic(owner.otherCharacteristicUuid);
            gatt.readCharacteristic(characteristic2);
        } else if (buf[0] == (byte) 0x02) {
            BluetoothGattService service2 = gatt.getService(owner.eartagServiceUuid);
            BluetoothGattCharacteristic characteristic3 = service2.getCharacteristic(owner.otherServiceUuid);
            gatt.readCharacteristic(characteristic3);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {


        if (newState == BluetoothProfile.STATE_CONNECTED) { //CONNECTED TO GATT SERVER:

            owner.discoverAllServices();

            // Lookup order is scannedDevices, then knownDevices, then a newly built BleDevice.
            // Only the first path that matches runs, and each listener gets one onDeviceConnected
            // call from it.
            boolean found = false;
            for (BleDevice device : owner.scannedDevices) {
                // Matching by address first attaches this connection to the scanned entry, so the
                // reference check below succeeds for a device seen during scanning.
                if (device.getAddress2().equals(gatt.getDevice().getAddress())) {
                    device.attachGatt(gatt);
                }
                if (gatt == device.getGatt()) {
                    found = true;
                    device.setDiscovering(true);
                    for (BleManager.BleListener l : owner.listeners) {
                        l.onDeviceConnected(device);
                    }
                    owner.knownDevices.add(device);
                    break;
                }
            }
            if(!found){
                for (BleDevice device : owner.knownDevices) {
                    if (gatt == device.getGatt()) {
                        found = true;
                        device.setDiscovering(true);
                        for (BleManager.BleListener l : owner.listeners) {
                            l.onDeviceConnected(device);
                        }
                        break;
                    }
                }
                if(!found){
                    // For a connection with no matching entry, attachGatt fills name and address
                    // from the remote device and sets rssi to "-60".
                    BleDevice device = new BleDevice();
                    device.attachGatt(gatt);
                    device.setDiscovering(true);
                    owner.knownDevices.add(device);
                    for (BleManager.BleListener l : owner.listeners) {
                        l.onDeviceConnected(device);
                    }
                }
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTING) { // in disconnecting state //DISCONNECTING
            // Only scannedDevices is searched here, so a device that exists only in knownDevices
            // gets no onDeviceDisconnected call in this state.
            for (BleDevice device : owner.scannedDevices) {
                if (device.getGatt() == gatt) {
                    device.setDiscovering(false);
                    for (BleManager.BleListener l2 : owner.listeners) {
                        l2.onDeviceDisconnected(device);
                    }
                    break;
                }
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) { //DISCONNECTED FROM GATT SERVER:
            for (BleDevice device : owner.knownDevices) {

                // Re-attaching by address lets a known entry match even when this callback carries
                // a different BluetoothGatt object than the one stored.
                if(device.getAddress2().equals(gatt.getDevice().getAddress())){
                    device.attachGatt(gatt);
                }
                if (device.getGatt() == gatt) {
                    device.setDiscovering(false);
                    device.setAutoConnect(false);
                    device.setNotify(false);
                    // The flags are reset and the connection closed before listeners run, so
                    // listeners see a device that is no longer connected or notifying. Listeners
                    // receive onDeviceDiscovered, not a disconnect call.
                    gatt.close();

                    for (BleManager.BleListener l2 : owner.listeners) {
                        l2.onDeviceDiscovered(device);
                    }
                    // The loop stops right after the removal, so iteration never continues over
                    // the changed list.
                    owner.knownDevices.remove(device);
                    break;
                }
            }
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,int status){
        super.onDescriptorRead(gatt,descriptor,status);

    }
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt,descriptor,status);
        // Every completed descriptor write, whatever its descriptor or status, calls setNotify for
        // the eartag characteristic. A true result marks each known device on this connection as
        // paired.
        if (owner.setNotify(gatt, owner.getEartagCharacteristic(gatt), true) == true) {
            for (BleDevice device : owner.knownDevices) {
                if(gatt == device.getGatt()){
                    device.setPaired(true);
                }
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == 0) {
            // Status 0 is GATT_SUCCESS. A true result from enabling backfat notifications marks
            // the device bonded: in knownDevices if an entry there owns this connection, otherwise
            // in scannedDevices.
            if (owner.setNotify(gatt, owner.getBackfatCharacteristic(gatt), true) == true) {
                boolean found = false;
                for (BleDevice device : owner.knownDevices) {
                    if (gatt == device.getGatt()) {
                        device.setBonded(true);
                        found = true;
                    }
                }
                if(found)
                    return;
                for (BleDevice device : owner.scannedDevices) {
                    if (gatt == device.getGatt()) {
                        device.setBonded(true);
                    }
                }
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic, int status) {

        // ---has just read a characteristic value---
        switch (status) {
            // Only successful reads are reported; any other status is ignored.
            case BluetoothGatt.GATT_SUCCESS:
                // This is the result of the read started for notified byte 0x13. It is parsed with
                // parseVersion and sent to each listener as onDeviceDataChanged, for the first
                // matching device in knownDevices, otherwise in scannedDevices.
                if (characteristic.getUuid().equals(owner.otherCharacteristicUuid)) {
                    for (BleManager.BleListener listener : owner.listeners) {
                        boolean found = false;
                        for (BleDevice device : owner.knownDevices) {
                            if (gatt == device.getGatt()) {
                                found = true;
                                listener.onDeviceDataChanged(device, owner.parseVersion(characteristic));
                                break;
                            }
                        }
                        if(!found) {
                            for (BleDevice device : owner.scannedDevices) {
                                if (gatt == device.getGatt()) {
                                    listener.onDeviceDataChanged(device, owner.parseVersion(characteristic));
                                    break;
                                }
                            }
                        }
                    }
                }
                else if (characteristic.getUuid().equals(owner.otherServiceUuid)) {
                    for (BleManager.BleListener listener : owner.listeners) {
                        boolean found = false;
                        for (BleDevice device : owner.knownDevices) {
                            if (gatt == device.getGatt()) {
                                found = true;
                                listener.onDeviceValueChanged(device, owner.parseTagId(characteristic));
                                break;
                            }
                        }
                        if(!found) {
                            for (BleDevice device : owner.scannedDevices) {
                                if (gatt == device.getGatt()) {
                                    listener.onDeviceValueChanged(device, owner.parseTagId(characteristic));
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
