/*
 * Builds dialogs in a fluent chain: a Builder collects the content view, gravity, cancelability
 * and click handlers keyed by view id, and create applies them to a new dialog made by
 * createDialog. The generic B keeps a subclass builder's own type through the chain. show creates
 * the dialog on its first call and reuses it afterwards, and dismiss and getDialog act on that
 * same dialog. Each click handler receives the dialog and the clicked view.
 */
package com.hjq.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's dialogs; each dialog is made by its {@link Builder}.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
        // Requested in the constructor, before any content is set, because window features must be
        // requested before the content view.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Click on a view of the dialog. */
    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final Context context;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final SparseArray<OnClickListener> clickListeners = new SparseArray<>();
        private View contentView;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        private BaseDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflates against a throwaway FrameLayout without attaching it, so the layout root's
            // params are read rather than dropped.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setOnClickListener(@IdRes int id, OnClickListener<? extends View> listener) {
            clickListeners.put(id, listener);
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Searches the content view, so a content view must be set first; before that,
            // contentView is null and the call throws a NullPointerException.
            return contentView.findViewById(id);
        }

        public Context getContext() {
            return context;
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        /** The dialog this builder makes; subclasses return their own type. */
        protected BaseDialog createDialog(Context context) {
            return new BaseDialog(context);
        }

        public BaseDialog create() {
            dialog = createDialog(context);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            // Outside taps follow the same flag, so a dialog that is not cancelable ignores both
            // the back key and touches outside it.
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(gravity);
            }
            // An id with no matching view in the content view is skipped.
            for (int i = 0; i < clickListeners.size(); i++) {
                final OnClickListener listener = clickListeners.valueAt(i);
                View view = contentView.findViewById(clickListeners.keyAt(i));
                if (view != null) {
                    view.setOnClickListener(v -> listener.onClick(dialog, v));
                }
            }
            return dialog;
        }

        public BaseDialog show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Runs the task on the main thread after the delay, whether or not the dialog is still
         * showing.
         */
        public void postDelayed(Runnable runnable, long delayMillis) {
            handler.postDelayed(runnable, delayMillis);
        }
    }
}
