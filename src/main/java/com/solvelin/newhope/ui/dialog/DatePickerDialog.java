/*
 * Builds a date dialog on the three-wheel dialog_wheel layout: year, month and day pickers start
 * at today, and confirm dismisses the dialog and passes the three wheel values to the
 * DateSelectListener. Whenever the year or month wheel moves, updateDays recomputes the day
 * wheel's upper bound, so the chosen day cannot pass the month's length.
 */
package com.solvelin.newhope.ui.dialog;

import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.solvelin.newhope.R;

import java.util.Calendar;

/**
 * Year, month and day wheels starting at today; the listener gets a 1-based month.
 */
public final class DatePickerDialog {

    public interface DateSelectListener {

        void onSelected(BaseDialog dialog, int year, int month, int day);

        /**
         * Delegates to DialogDefaults.onCancel, whose body is empty, so a cancelled pick leaves
         * the caller's state as it was.
         */
        default void onCancel(BaseDialog dialog) {
            DialogDefaults.onCancel(this, dialog);
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final NumberPicker yearView;
        private final NumberPicker monthView;
        private final NumberPicker dayView;
        private DateSelectListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_wheel);
            setTitle(context.getString(R.string.date_title));
            yearView = findViewById(R.id.np_wheel_first);
            monthView = findViewById(R.id.np_wheel_second);
            dayView = findViewById(R.id.np_wheel_third);
            Calendar today = Calendar.getInstance();
            // Years run from 1970 to 2100; NumberPicker clamps a value set outside that range to
            // its nearest end.
            yearView.setMinValue(1970);
            yearView.setMaxValue(2100);
            yearView.setValue(today.get(Calendar.YEAR));
            monthView.setMinValue(1);
            monthView.setMaxValue(12);
            // Calendar.MONTH counts from 0, so one is added to show months 1 to 12; the listener
            // therefore gets a 1-based month, e.g. March comes back as 3.
            monthView.setValue(today.get(Calendar.MONTH) + 1);
            dayView.setMinValue(1);
            // The day range is set before today's day, so the wheel already reaches the month's
            // last day and a value such as 31 is not clamped by the picker's earlier maximum.
            updateDays();
            dayView.setValue(today.get(Calendar.DAY_OF_MONTH));
            yearView.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
            monthView.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
            setOnClickListener(R.id.tv_dialog_confirm, (dialog, view) -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(dialog, yearView.getValue(), monthView.getValue(), dayView.getValue());
                }
            });
            setOnClickListener(R.id.tv_dialog_cancel, (dialog, view) -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            });
        }

        /** The day wheel ends at the last day of the chosen month. */
        private void updateDays() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // Clearing drops the time fields, and the wheel's 1-based month goes back to
            // Calendar's 0-based one; e.g. month 2 of a leap year yields a maximum of 29, of other
            // years 28, and NumberPicker lowers a larger selected day to it.
            calendar.set(yearView.getValue(), monthView.getValue() - 1, 1);
            dayView.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        public Builder setTitle(CharSequence text) {
            ((TextView) findViewById(R.id.tv_dialog_title)).setText(text);
            return this;
        }

        public Builder setConfirmText(CharSequence text) {
            ((TextView) findViewById(R.id.tv_dialog_confirm)).setText(text);
            return this;
        }

        public Builder setCancelText(CharSequence text) {
            ((TextView) findViewById(R.id.tv_dialog_cancel)).setText(text);
            return this;
        }

        public Builder setListener(DateSelectListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
