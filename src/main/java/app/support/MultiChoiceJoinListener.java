/*
 * Joins every value from a picker dialog's selection into one comma-separated string on a settings
 * bar, or blanks the bar on cancel; both paths dismiss the dialog.
 */
package app.support;

import com.solvelin.newhope.ui.dialog.PickerDialog;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;

import java.util.HashMap;
import java.util.Iterator;

final class MultiChoiceJoinListener implements PickerDialog.OnPickListener<String> {

    final SettingBar settingBar;

    MultiChoiceJoinListener(SettingBar settingBar) {
        this.settingBar = settingBar;
    }

    @Override
    public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
        String tmp = "";
        // Values follow HashMap iteration order, and each one is followed by a comma.
        Iterator it = data.keySet().iterator();
        while (it.hasNext()) {
            int key = (int) it.next();
            String str = data.get(key);
            tmp += str + ",";
        }

        // Drops the trailing comma, so A and B give A,B, and then A,B; an empty selection stays
        // empty.
        if (tmp.length() > 1) {
            tmp = tmp.substring(0, tmp.length() - 1);
        }
        settingBar.setRightText(tmp);
        dialog.dismiss();
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        settingBar.setRightText("");
        dialog.dismiss();
    }
}
