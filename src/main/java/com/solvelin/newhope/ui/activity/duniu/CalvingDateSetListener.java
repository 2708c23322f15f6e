/*
 * Turns a date picked in the calving date dialog into a yyyy-MM-dd string and passes it to
 * updateCalvingDate, along with the activity's breedingDate and cattleId; cancelling does nothing.
 */
package com.solvelin.newhope.ui.activity.duniu;

import android.annotation.SuppressLint;

import com.solvelin.newhope.ui.dialog.DatePickerDialog;
import com.hjq.base.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class CalvingDateSetListener implements DatePickerDialog.DateSelectListener {
   final Calving_new activity;

   CalvingDateSetListener(Calving_new activity) {
      this.activity = activity;
   }

   @Override
   @SuppressLint({"SimpleDateFormat"})
   public void onSelected(BaseDialog dialog, int year, int month, int day) {
      Calendar calendar = Calendar.getInstance();
      calendar.set(1, year);
      // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and MONTH is zero-based, so a
      // picked month of 1 is stored as 0.
      calendar.set(2, month - 1);
      calendar.set(5, day);
      String date = (new SimpleDateFormat("yyyy-MM-dd")).format(calendar.getTime());
      this.activity.updateCalvingDate(date, this.activity.breedingDate, this.activity.cattleId);
   }

   @Override
   public void onCancel(BaseDialog dialog) {
   }
}
