/*
 * Builds a list dialog from dialog_list: setList copies the choices, setSelectMode chooses single
 * or multiple checking, and create attaches an ArrayAdapter whose row layout matches that mode.
 * Confirm gathers the checked positions into a map from position to item text, dismisses, and
 * hands the map to the OnPickListener; cancel dismisses and calls onCancel. The row style is fixed
 * in create, so the mode should be set before it.
 */
package com.solvelin.newhope.ui.dialog;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.solvelin.newhope.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A list of choices with confirm and cancel; confirm hands the checked positions and their items to
 * the listener. Several items may be checked unless select mode 1 (single choice) is set.
 */
public final class PickerDialog {

    /** Select mode in which only one item can be checked. */
    public static final int MODE_SINGLE = 1;

    public interface OnPickListener<T> {

        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        default void onCancel(BaseDialog dialog) {
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final ListView listView;
        private final List<String> items = new ArrayList<>();
        private OnPickListener<String> listener;

        /**
         * @param height the list's fixed height in pixels, or 0 to let the list size itself
         */
        public Builder(Context context, int height) {
            super(context);
            setContentView(R.layout.dialog_list);
            listView = findViewById(R.id.lv_dialog_list);
            // Multiple choice until setSelectMode changes it; any mode other than 1 maps back to
            // multiple.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            if (height > 0) {
                // A positive height overrides the list's layout height; 0 or less keeps the height
                // from the layout.
                listView.getLayoutParams().height = height;
            }
            setOnClickListener(R.id.tv_dialog_confirm, (dialog, view) -> {
                HashMap<Integer, String> data = new HashMap<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                // The checked array can keep rows that were unchecked again with value false, so
                // only true entries are copied; e.g. checking rows 0 and 2, then unchecking 0,
                // gives {2=items[2]}. With nothing checked the map is empty.
                for (int i = 0; checked != null && i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        data.put(checked.keyAt(i), items.get(checked.keyAt(i)));
                    }
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(dialog, data);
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

        public Builder setList(List<String> list) {
            items.clear();
            items.addAll(list);
            return this;
        }

        public Builder setSelectMode(int mode) {
            listView.setChoiceMode(mode == MODE_SINGLE ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
            return this;
        }

        public Builder setListener(OnPickListener<String> listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // The row layout follows the mode read back from the ListView, so single mode gets
            // radio-style rows and multiple mode check-box rows.
            int row = listView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE
                    ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_multiple_choice;
            listView.setAdapter(new ArrayAdapter<>(getContext(), row, items));
            return super.create();
        }
    }
}
