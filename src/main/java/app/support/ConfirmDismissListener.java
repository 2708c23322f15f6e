package app.support;

import android.widget.TextView;

import app.lib.dialog.CustomDialog;
import app.lib.dialog.OnViewClickListener;

/**
 * Click handler whose only action is closing the dialog.
 */
final class ConfirmDismissListener implements OnViewClickListener<TextView> {
    @Override
    public void onClick(CustomDialog dialog, TextView view) {
        dialog.dismiss();
    }
}
