/*
 * Receives the date picked on the Estrus_not screen and formats it as yyyy-MM-dd. It writes the
 * result into the sb_setting_fqrq bar through PickerUtils.setBarValue. Cancel is forwarded to
 * DialogDefaults.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.solvelin.newhope.ui.dialog.DatePickerDialog;
import com.solvelin.newhope.ui.dialog.DialogDefaults;
import com.hjq.base.BaseDialog;

import app.support.PickerUtils;

class DatePickerCallback implements DatePickerDialog.DateSelectListener {
    final Estrus_not activity;

    DatePickerCallback(Estrus_not estrus_not) {
        super();
        this.activity = estrus_not;
    }

    @Override
    public void onSelected(BaseDialog dialog, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The picker's month is 1-based but Calendar.MONTH is 0-based, so month 3 becomes Calendar
        // value 2, which is March.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        // The time of day stays at the current time but is dropped by the date-only pattern.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        PickerUtils.setBarValue(activity, this.activity.sb_setting_fqrq, time);
    }
    @Override
    public void onCancel(BaseDialog dialog) {
        // default cancel handling of the listener
        DialogDefaults.onCancel(this,dialog);
    }
}
