/*
 * Holds the state of one Bluetooth LE peripheral as a plain mutable record: its address, its name,
 * its signal strength stored as text, its connection handle and its status flags. Scan and GATT
 * callbacks create or look up instances and change the flags, and listeners read them back. No
 * setter checks or synchronizes anything.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;

public class BleDevice {

    private String address;
    private String rssi;
    private String name;
    /**
     * Connection handle. The GATT callbacks find a device by comparing this reference with ==, and
     * only attachGatt sets it, so it is null until attachGatt runs.
     */
    private BluetoothGatt gatt;
    private int type;
    private boolean discovering;
    private boolean paired;
    private boolean bonded;

    private boolean autoConnect = false;
    private boolean notify = false;

    public String getAddress2() {
        return address;
    }

    public String getRssi() {
        return rssi;
    }

    public String getName2() {
        return name;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public int getType() {
        return type;
    }

    public boolean isDiscovering() {
        return discovering;
    }

    public boolean isPaired() {
        return paired;
    }

    public boolean isBonded() {
        return bonded;
    }

    public boolean isNotify() {
        return notify;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    public void setBonded(boolean bonded) {
        this.bonded = bonded;
    }

    public void setDiscovering(boolean discovering) {
        this.discovering = discovering;
    }

    /**
     * Binds the connection handle. It fills name and address from the handle's remote device and
     * sets the signal strength to "-60", but only for fields that are still null, so values set
     * earlier by a scan are kept.
     */
    public void attachGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
        if(name == null){
            name = gatt.getDevice().getName();
        }
        if(address == null){
            address = gatt.getDevice().getAddress();
        }
        if(rssi == null){
            rssi = "-60";
        }
    }

    /**
     * Holds an active flag and a ready flag, both false until they are set.
     */
    private class ConnectionFlags{
        boolean active = false;
        boolean ready = false;

        public boolean isReady() {
            return ready;
        }

        public boolean isActive() {
            return active;
        }

        public void setReady(boolean ready) {
            this.ready = ready;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}
