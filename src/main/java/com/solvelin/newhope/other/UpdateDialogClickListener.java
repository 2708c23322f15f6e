/*
 * Dialog click listener that keeps the UpdateManager it was built with, yet does nothing on any
 * button press.
 */
package com.solvelin.newhope.other;

import android.content.DialogInterface;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;

    UpdateDialogClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 点击后不做处理
    }
}
