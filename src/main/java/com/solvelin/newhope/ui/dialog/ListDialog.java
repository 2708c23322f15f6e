/*
 * A builder keeps a private copy of the strings and, when the dialog is created, wraps that copy
 * in a one-line-per-item adapter. A tap dismisses the dialog and then reports the position and
 * text. A back press, an outside tap or cancel() reports onCancel instead. The shared layout's
 * title and button bar are hidden, so the list is the whole dialog.
 */
package com.solvelin.newhope.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hjq.base.BaseDialog;
import com.solvelin.newhope.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu list: tapping an item closes it and hands the position and text to the listener.
 */
public final class ListDialog extends BaseDialog {

    public ListDialog(Context context) {
        super(context);
    }

    public interface OnPickListener<T> {

        /**
         * onCancel has an empty default, so callers that only care about picks need implement
         * onPick alone.
         */
        void onPick(BaseDialog dialog, int position, T item);

        default void onCancel(BaseDialog dialog) {
        }
    }

    public static class ListDialogBuilder extends BaseDialog.Builder<ListDialogBuilder> {

        private final ListView listView;
        private final List<String> items = new ArrayList<>();
        private OnPickListener<String> listener;

        public ListDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_list);
            findViewById(R.id.tv_dialog_title).setVisibility(View.GONE);
            findViewById(R.id.ll_dialog_buttons).setVisibility(View.GONE);
            listView = findViewById(R.id.lv_dialog_list);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                BaseDialog dialog = getDialog();
                // Dismissing does not fire the cancel listener, so a pick never also reports
                // onCancel. It also closes this dialog before the listener can open another.
                dialog.dismiss();
                if (listener != null) {
                    // The item is read from the same items list the adapter displays, so the
                    // position always matches the tapped text.
                    listener.onPick(dialog, position, items.get(position));
                }
            });
        }

        public ListDialogBuilder setList(List<String> list) {
            // Clearing first makes a second call replace the entries rather than append to them.
            // Copying means later changes to the caller's list do not reach the dialog.
            items.clear();
            items.addAll(list);
            return this;
        }

        public ListDialogBuilder setListener(OnPickListener<String> listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new ListDialog(context);
        }

        @Override
        public BaseDialog create() {
            // The adapter is made here, so setList must be called before create or show.
            listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
            BaseDialog dialog = super.create();
            // The listener field is read when the cancel happens, so a listener set on the builder
            // after create still receives it.
            dialog.setOnCancelListener(d -> {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            });
            return dialog;
        }
    }
}
