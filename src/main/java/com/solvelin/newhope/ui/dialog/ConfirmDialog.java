/*
 * Builds a dialog from dialog_confirm whose confirm and cancel buttons both dismiss it and then
 * call the single ConfirmListener set on the builder. The setters only fill the title, message and
 * button texts of that layout and return the builder, so they can be chained in any order before
 * the dialog is shown.
 */
package com.solvelin.newhope.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.solvelin.newhope.R;

/**
 * A message with confirm and cancel buttons.
 */
public final class ConfirmDialog {

    public interface ConfirmListener {

        void onConfirm(BaseDialog dialog);

        /**
         * A no-op default, so a caller that only cares about confirming implements just onConfirm;
         * either method runs after the dialog is already dismissed.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private ConfirmListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_confirm);
            setOnClickListener(R.id.tv_dialog_confirm, (dialog, view) -> {
                dialog.dismiss();
                // The listener field is read at tap time, not when the handler is registered, so
                // setListener may come after construction; with no listener set, a tap only
                // dismisses.
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
            });
            setOnClickListener(R.id.tv_dialog_cancel, (dialog, view) -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            });
        }

        public Builder setTitle(CharSequence text) {
            ((TextView) findViewById(R.id.tv_dialog_title)).setText(text);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            ((TextView) findViewById(R.id.tv_dialog_message)).setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            ((TextView) findViewById(R.id.tv_dialog_confirm)).setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            ((TextView) findViewById(R.id.tv_dialog_cancel)).setText(text);
            return this;
        }

        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
