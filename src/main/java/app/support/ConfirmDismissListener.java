/*
 * Click listener for a dialog button that only dismisses the dialog it belongs to.
 */
package app.support;

import android.widget.TextView;

import com.hjq.base.BaseDialog;

final class ConfirmDismissListener implements BaseDialog.OnClickListener<TextView> {
    @Override
    public void onClick(BaseDialog dialog, TextView view) {
        dialog.dismiss();
    }
}
