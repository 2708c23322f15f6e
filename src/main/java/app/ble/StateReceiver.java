/*
 * Passes Bluetooth adapter on and off broadcasts to the manager's listeners as
 * onScanStateChanged(true) or onScanStateChanged(false).
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StateReceiver extends BroadcastReceiver {
    final BleManager owner;

    StateReceiver(BleManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED: {
                // A missing extra yields 0, which matches neither case. Intermediate states such
                // as turning on or turning off also pass through without notifying anyone.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {

                    case BluetoothAdapter.STATE_ON: {
                        for (BleManager.BleListener listener : owner.listeners) {
                            listener.onScanStateChanged(true);
                        }
                        break;
                    }
                    case BluetoothAdapter.STATE_OFF: {
                        for (BleManager.BleListener listener : owner.listeners) {
                            listener.onScanStateChanged(false);
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
}
