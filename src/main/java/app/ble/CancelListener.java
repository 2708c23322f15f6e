/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package app.ble;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final BleManager owner;

    CancelListener(BleManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
