/*
 * Builds a short message dialog from dialog_toast; create picks the icon from the Type, and show
 * posts a dismiss two seconds later.
 */
package com.solvelin.newhope.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.solvelin.newhope.R;

/**
 * A short message with an icon for its kind; it dismisses itself after two seconds.
 */
public final class ToastDialog {

    public enum Type {
        FINISH, ERROR, WARN
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final ImageView iconView;
        private final TextView messageView;
        /**
         * WARN by default, so a builder without setType shows the warning icon.
         */
        private Type type = Type.WARN;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_toast);
            iconView = findViewById(R.id.iv_toast_icon);
            messageView = findViewById(R.id.tv_toast_message);
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            return this;
        }

        @Override
        public BaseDialog create() {
            // The icon is chosen here rather than in setType, so the last type set before create
            // wins; FINISH and ERROR have their own icons, and every other case, WARN included,
            // gets the warning one.
            switch (type) {
                case FINISH:
                    iconView.setImageResource(R.drawable.ic_toast_finish);
                    break;
                case ERROR:
                    iconView.setImageResource(R.drawable.ic_toast_error);
                    break;
                default:
                    iconView.setImageResource(R.drawable.ic_toast_warn);
                    break;
            }
            return super.create();
        }

        @Override
        public BaseDialog show() {
            BaseDialog dialog = super.show();
            // Callers need not dismiss it themselves: the builder's dismiss is posted 2000 ms
            // after show.
            postDelayed(this::dismiss, 2000);
            return dialog;
        }
    }
}
