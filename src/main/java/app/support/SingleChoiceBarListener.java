/*
 * Copies the item picked in a list dialog onto a settings bar's right text; the position is
 * ignored, and cancelling leaves the text unchanged.
 */
package app.support;

import com.solvelin.newhope.ui.dialog.ListDialog;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;

final class SingleChoiceBarListener implements ListDialog.OnPickListener<String> {
    final SettingBar settingBar;

    SingleChoiceBarListener(SettingBar settingBar) {
        this.settingBar = settingBar;
    }

    @Override
    public void onPick(BaseDialog dialog, int position, String item) {
        settingBar.setRightText(item);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
    }
}
