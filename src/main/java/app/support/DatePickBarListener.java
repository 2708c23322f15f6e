/*
 * Shows the date picked in a date dialog as yyyy-MM-dd on a settings bar's right text; cancelling
 * changes nothing.
 */
package app.support;

import com.solvelin.newhope.ui.dialog.DatePickerDialog;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

final class DatePickBarListener implements DatePickerDialog.DateSelectListener {
    final SettingBar settingBar;

    DatePickBarListener(SettingBar settingBar) {
        this.settingBar = settingBar;
    }

    @Override
    public void onSelected(BaseDialog dialog, int year, int month, int day) {
        // Starts from the current moment. Only year, month and day are replaced, and the date-only
        // format drops the time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The dialog's month is taken as 1-based while Calendar counts from 0, so month 1 becomes
        // January; the lenient Calendar rolls an out-of-range day into the next month.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dataStr = format.format(calendar.getTime());
        settingBar.setRightText(dataStr);
    }

    @Override
    public void onCancel(BaseDialog dialog) {

    }
}
