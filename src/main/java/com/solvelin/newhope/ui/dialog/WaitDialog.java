/*
 * Builds a progress dialog from dialog_wait that is not cancelable, with a message line shown only
 * when text is given.
 */
package com.solvelin.newhope.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.solvelin.newhope.R;

/**
 * An indeterminate progress with a message, shown while a request runs; the caller dismisses it.
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView messageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_wait);
            // Made not cancelable, so the code that showed it is the one to dismiss it.
            setCancelable(false);
            messageView = findViewById(R.id.tv_wait_message);
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            // A null or empty message hides the line instead of leaving a blank gap.
            messageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
