/*
 * Writes a chosen value from a picker dialog's multi-selection onto a settings bar and clears the
 * bar on cancel; both paths dismiss the dialog.
 */
package app.support;

import com.solvelin.newhope.ui.dialog.PickerDialog;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;

import java.util.HashMap;
import java.util.Iterator;

final class MultiChoiceBarListener implements PickerDialog.OnPickListener<String> {

    final SettingBar settingBar;

    MultiChoiceBarListener(SettingBar settingBar) {
        this.settingBar = settingBar;
    }

    @Override
    public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {

        // Each value overwrites the last, so the bar shows whichever entry is iterated last; an
        // empty map leaves the text as it was.
        Iterator it = data.keySet().iterator();
        while (it.hasNext()) {
            int key = (int) it.next();
            String str = data.get(key);
            settingBar.setRightText(str);
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        dialog.dismiss();
        settingBar.setRightText("");
    }
}
