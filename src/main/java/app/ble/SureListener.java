/*
 * Dialog button handler that opens the system location source settings screen from the activity it
 * was built with.
 */
package app.ble;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SureListener implements DialogInterface.OnClickListener {
    final BleManager owner;
    final Activity activity;

    SureListener(BleManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }
}
