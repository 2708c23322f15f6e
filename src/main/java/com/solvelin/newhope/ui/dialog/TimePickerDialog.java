/*
 * Builds a time dialog on the three-wheel dialog_wheel layout: hour, minute and second wheels
 * start at the current time, confirm dismisses and passes the three values to the
 * TimeSelectListener, and cancel dismisses and calls onCancel, empty by default.
 */
package com.solvelin.newhope.ui.dialog;

import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.solvelin.newhope.R;

import java.util.Calendar;

/**
 * Hour, minute and second wheels starting at the current time.
 */
public final class TimePickerDialog {

    public interface TimeSelectListener {

        void onSelected(BaseDialog dialog, int hour, int minute, int second);

        default void onCancel(BaseDialog dialog) {
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private TimeSelectListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_wheel);
            ((TextView) findViewById(R.id.tv_dialog_title)).setText("选择时间");
            Calendar now = Calendar.getInstance();
            // HOUR_OF_DAY is the 24-hour field, so the hour wheel runs 0 to 23 and e.g. 3 pm
            // starts it at 15; minutes and seconds run 0 to 59.
            NumberPicker hourView = wheel(R.id.np_wheel_first, 23, now.get(Calendar.HOUR_OF_DAY));
            NumberPicker minuteView = wheel(R.id.np_wheel_second, 59, now.get(Calendar.MINUTE));
            NumberPicker secondView = wheel(R.id.np_wheel_third, 59, now.get(Calendar.SECOND));
            setOnClickListener(R.id.tv_dialog_confirm, (dialog, view) -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(dialog, hourView.getValue(), minuteView.getValue(), secondView.getValue());
                }
            });
            setOnClickListener(R.id.tv_dialog_cancel, (dialog, view) -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            });
        }

        /**
         * Minimum, then maximum, then value, so every wheel counts from 0 and the starting value
         * lands inside its range.
         */
        private NumberPicker wheel(int id, int max, int value) {
            NumberPicker picker = findViewById(id);
            picker.setMinValue(0);
            picker.setMaxValue(max);
            picker.setValue(value);
            return picker;
        }

        public Builder setListener(TimeSelectListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
