/*
 * Writes a picked time onto a settings bar after a fixed prefix and a space; cancel leaves the bar
 * alone.
 */
package app.support;

import com.solvelin.newhope.ui.dialog.TimePickerDialog;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;

final class PrefixedTimePickListener implements TimePickerDialog.TimeSelectListener {
    final String prefix;
    final SettingBar settingBar;

    PrefixedTimePickListener(SettingBar settingBar, String prefix) {
        this.settingBar = settingBar;
        this.prefix = prefix;
    }

    @Override
    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
        // The fields are not zero-padded: prefix P with 9, 5 and 0 shows P 9:5:0.
        String timeStr = hour + ":" + minute + ":" + second;
        settingBar.setRightText(prefix + " " + timeStr);
    }

    @Override
    public void onCancel(BaseDialog dialog) {

    }
}
