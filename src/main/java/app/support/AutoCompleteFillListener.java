package app.support;

import android.widget.AutoCompleteTextView;

import com.solvelin.newhope.ui.dialog.SelectDialog;
import com.hjq.base.g;

/**
 * Puts the chosen item into the text view; cancel leaves the existing text unchanged.
 */
final class AutoCompleteFillListener implements SelectDialog.ActionListener<String> {
    final AutoCompleteTextView autoCompleteView;

    AutoCompleteFillListener(AutoCompleteTextView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
    }

    @Override
    public void onSelected(g dialog, int position, String item) {
        autoCompleteView.setText(item);
    }

    @Override
    public void onCancel(g dialog) {
    }
}
