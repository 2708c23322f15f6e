/*
 * Forwards an input dialog's result to the DialogHost given at construction by passing the dialog
 * and the entered text to its updateName method.
 */
package app.browser;

import com.hjq.base.BaseDialog;
import com.solvelin.newhope.ui.dialog.InputDialog.DialogListener;

public final class DialogResultListener implements DialogListener {
      private final DialogHost host;

      public DialogResultListener(DialogHost host) {
        this.host = host;
      }

      @Override
      public final void onResult(BaseDialog dialog, String text) {
        host.updateName(dialog, text);
      }
    }
