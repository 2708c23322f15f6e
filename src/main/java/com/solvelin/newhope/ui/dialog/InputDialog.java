/*
 * Builds a dialog from dialog_input around one EditText: setContent prefills it, and confirm
 * dismisses the dialog and passes the field's current text to the DialogListener.
 */
package com.solvelin.newhope.ui.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.solvelin.newhope.R;

/**
 * A one-line text field prefilled with the content; confirm hands the typed text to the listener.
 */
public final class InputDialog {

    public interface DialogListener {
        void onResult(BaseDialog dialog, String text);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final EditText inputView;
        private DialogListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_input);
            inputView = findViewById(R.id.et_input_message);
            setOnClickListener(R.id.tv_dialog_confirm, (dialog, view) -> {
                dialog.dismiss();
                if (listener != null) {
                    // The text is read from the field at tap time, so it includes the user's edits
                    // to the prefilled content; an empty field yields an empty string.
                    listener.onResult(dialog, inputView.getText().toString());
                }
            });
            // Cancel only dismisses: DialogListener has no cancel method, so the caller is not
            // told.
            setOnClickListener(R.id.tv_dialog_cancel, (dialog, view) -> dialog.dismiss());
        }

        public Builder setTitle(CharSequence text) {
            ((TextView) findViewById(R.id.tv_dialog_title)).setText(text);
            return this;
        }

        public Builder setContent(CharSequence text) {
            inputView.setText(text);
            // Puts the cursor after the prefilled text, e.g. at position 5 for five characters;
            // with null no selection is set.
            if (text != null) {
                inputView.setSelection(inputView.getText().length());
            }
            return this;
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
