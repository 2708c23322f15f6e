package app.support;

import com.solvelin.newhope.other.SpUtils;
import com.solvelin.newhope.ui.dialog.SelectDialog;
import com.hjq.base.g;
import com.hjq.widget.layout.SettingBar;

/**
 * Like a single-choice bar, but also stores the item under key in the default SpUtils store, so
 * the choice persists.
 */
final class SaveChoiceBarListener implements SelectDialog.ActionListener<String> {
    final String key;
    final SettingBar settingBar;

    SaveChoiceBarListener(SettingBar settingBar, String key) {
        this.settingBar = settingBar;
        this.key = key;
    }

    @Override
    public void onSelected(g dialog, int position, String item) {
        settingBar.d(item);
        // Stored after the bar is updated.
        SpUtils.getDefault().putString(key, item);
    }

    @Override
    public void onCancel(g dialog) {
    }
}
