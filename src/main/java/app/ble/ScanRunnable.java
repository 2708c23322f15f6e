/*
 * Runs at the scheduled end of an LE scan. It stops scanning once the last pending start has run
 * out, and reports an empty list when nothing was found.
 */
package app.ble;

import java.util.ArrayList;
import java.util.List;

class ScanRunnable implements Runnable {
    final private BleManager owner;

    ScanRunnable(BleManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Each run uses up one start. With two starts pending, the count goes from 2 to 1 without
        // stopping, then from 1 to 0 and stopScan runs.
        owner.scanStartCount--;
        if (owner.scanStartCount <= 0) {
            owner.stopScan();

            if(owner.scannedDevices.size()==0){
                List<BleDevice> devices = new ArrayList<>();
                devices.addAll(owner.scannedDevices);
                for (BleManager.BleListener listener : owner.listeners) {
                    listener.onDevicesUpdated(new ArrayList<BleDevice>());
                }
            }
        }
    }
}
