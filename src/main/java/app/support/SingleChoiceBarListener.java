package app.support;

import com.solvelin.newhope.ui.dialog.SelectDialog;
import com.hjq.base.g;
import com.hjq.widget.layout.SettingBar;

/**
 * Passes the chosen item to the SettingBar; cancel leaves the bar unchanged.
 */
final class SingleChoiceBarListener implements SelectDialog.ActionListener<String> {
    final SettingBar settingBar;

    SingleChoiceBarListener(SettingBar settingBar) {
        this.settingBar = settingBar;
    }

    @Override
    public void onSelected(g dialog, int position, String item) {
        settingBar.d(item);
    }

    @Override
    public void onCancel(g dialog) {
    }
}
