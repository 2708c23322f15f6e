/*
 * Shows a time picked in a time dialog on a settings bar as hour:minute:second without zero
 * padding, so 9, 5 and 0 appear as 9:5:0; cancel does nothing.
 */
package app.support;

import com.solvelin.newhope.ui.dialog.TimePickerDialog;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;

final class TimePickBarListener implements TimePickerDialog.TimeSelectListener {
    final SettingBar settingBar;

    TimePickBarListener(SettingBar settingBar) {
        this.settingBar = settingBar;
    }

    @Override
    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
        String timeStr = hour + ":" + minute + ":" + second;
        settingBar.setRightText(timeStr);
    }

    @Override
    public void onCancel(BaseDialog dialog) {

    }
}
