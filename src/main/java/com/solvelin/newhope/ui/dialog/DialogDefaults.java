package com.solvelin.newhope.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Default body of the date listener's cancel: a cancelled date pick changes nothing.
 */
public final class DialogDefaults {

    private DialogDefaults() {
    }

    /**
     * Does nothing. Both arguments are ignored.
     */
    public static void onCancel(DatePickerDialog.DateSelectListener listener, BaseDialog dialog) {
    }
}
