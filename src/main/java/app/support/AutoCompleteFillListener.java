/*
 * Copies the item picked in a list dialog into an auto-complete text view, replacing what was
 * typed; cancelling leaves the text unchanged.
 */
package app.support;

import android.widget.AutoCompleteTextView;

import com.solvelin.newhope.ui.dialog.ListDialog;
import com.hjq.base.BaseDialog;

final class AutoCompleteFillListener implements ListDialog.OnPickListener<String> {
    final AutoCompleteTextView autoCompleteView;

    AutoCompleteFillListener(AutoCompleteTextView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
    }

    @Override
    public void onPick(BaseDialog dialog, int position, String item) {
        autoCompleteView.setText(item);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
    }
}
