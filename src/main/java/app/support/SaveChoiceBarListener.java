/*
 * Shows a picked list item on a settings bar and hands it, under the key given at construction, to
 * putString2 of the default SpUtils instance; cancel changes nothing.
 */
package app.support;

import com.solvelin.newhope.other.SpUtils;
import com.solvelin.newhope.ui.dialog.ListDialog;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;

final class SaveChoiceBarListener implements ListDialog.OnPickListener<String> {
    final String key;
    final SettingBar settingBar;

    SaveChoiceBarListener(SettingBar settingBar, String key) {
        this.settingBar = settingBar;
        this.key = key;
    }

    @Override
    public void onPick(BaseDialog dialog, int position, String item) {
        settingBar.setRightText(item);
        SpUtils.getDefault().putString2(key, item);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
    }
}
