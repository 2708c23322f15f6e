/*
 * Turns a date chosen in the date picker into a yyyy-MM-dd string and writes it onto
 * Transferhouse's zsrq bar; cancelling defers to the shared dialog default.
 */
package com.solvelin.newhope.ui.activity.pub;

import app.support.PickerUtils;

import com.solvelin.newhope.ui.dialog.DatePickerDialog;
import com.solvelin.newhope.ui.dialog.DialogDefaults;
import com.hjq.base.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class TransferDateSetListener implements DatePickerDialog.DateSelectListener {

    final Transferhouse transferhouse;

    TransferDateSetListener(Transferhouse transferhouse) {
        this.transferhouse = transferhouse;
    }

    @Override
    public void onSelected(BaseDialog dialog, int year, int month, int dayOfMonth) {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // The month is taken as 1-based while Calendar counts from 0, so a month of 3 is stored as
        // 2 and formats back as 03.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String otherStyleString = sdf.format(cal.getTime());
        PickerUtils.setBarValue(transferhouse, transferhouse.zsrq, otherStyleString);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogDefaults.onCancel(this, dialog);
    }

}
