/*
 * Builds the update prompt on the shared confirm layout and relabels its confirm button. Tapping
 * that button starts an UpdateManager download. The click handler reads content, dbManager and
 * forceUpdate when the user taps, not when the handler is registered, so the setters may be called
 * in any order before then.
 */
package com.solvelin.newhope.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.solvelin.newhope.R;
import com.solvelin.newhope.other.UpdateManager;

import org.xutils.DbManager;

/**
 * The update prompt: the new version, its change log, and a button that downloads the APK at the
 * content address through UpdateManager. A forced update has no cancel button.
 */
public final class CommonDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final Activity activity;
        private DbManager dbManager;
        private String content;
        private boolean forceUpdate;

        public Builder(Activity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.dialog_confirm);
            ((TextView) findViewById(R.id.tv_dialog_confirm)).setText("立即更新");
            setOnClickListener(R.id.tv_dialog_confirm, (dialog, view) -> {
                // In forced mode the dialog stays open while the download runs. With cancel hidden
                // and cancelling disabled, the user cannot close it.
                if (!forceUpdate) {
                    dialog.dismiss();
                }
                new UpdateManager(this.activity, content, dbManager).downLoadApk(content);
            });
            setOnClickListener(R.id.tv_dialog_cancel, (dialog, view) -> dialog.dismiss());
        }

        public Builder setDbManager(DbManager dbManager) {
            this.dbManager = dbManager;
            return this;
        }

        public Builder setTitle(CharSequence text) {
            ((TextView) findViewById(R.id.tv_dialog_title)).setText(text);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            ((TextView) findViewById(R.id.tv_dialog_message)).setText(text);
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            forceUpdate = force;
            findViewById(R.id.tv_dialog_cancel).setVisibility(force ? View.GONE : View.VISIBLE);
            // setCancelable(false) also blocks the back key and outside taps, which hiding the
            // button alone would not.
            setCancelable(!force);
            return this;
        }

        /** The download address of the new APK. */
        public Builder setContent(String url) {
            content = url;
            return this;
        }
    }
}
