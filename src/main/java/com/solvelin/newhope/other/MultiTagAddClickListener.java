/*
 * Handles a click that adds one or more tags typed into the input field, passing each tag not yet
 * in the list to the helper's queryCowAndAdd. Text that splits into more than one comma-separated
 * piece has each piece checked on its own; otherwise the whole trimmed text is checked as one tag,
 * and empty text shows a prompt instead.
 */
package com.solvelin.newhope.other;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.xutils.DbManager;

import app.ui.adapter.TestListAdapter;

import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.ui.bean.TestBean;

import java.util.List;

@SuppressWarnings("unused")
class MultiTagAddClickListener implements View.OnClickListener {
    final CattleScanHelper owner;
    final AutoCompleteTextView inputView;
    final List items;
    final MyActivity activity;
    final DbManager callback;
    final TestListAdapter adapter;
    final TextView statusView;
    final CattleScanHelper.OnCowFoundListener tagHolder;

    MultiTagAddClickListener(CattleScanHelper scanHelper, AutoCompleteTextView textView,
                                    List itemList, MyActivity context, DbManager manager, TestListAdapter adapter1,
                                    TextView statusTextView, CattleScanHelper.OnCowFoundListener holder) {
        owner = scanHelper;
        this.inputView = textView;
        this.items = itemList;
        this.activity = context;
        this.callback = manager;
        this.adapter = adapter1;
        this.statusView = statusTextView;
        this.tagHolder = holder;
    }

    @Override
    public void onClick(View view) {
        boolean exists;
        // The input is trimmed as a whole, and spaces around each comma are dropped by the split,
        // so "A, B" looks up "B".
        String tagInput = inputView.getText().toString().trim();
        //通过英文逗号分割字符串
        String[] multiTagIds = tagInput.split("\\s*,\\s*");
        // Example: "A , B" splits into "A" and "B", and each is looked up unless a list entry has
        // that tag id. "A," splits into one piece, since trailing empties are dropped, so it takes
        // the else branch and "A," is looked up whole.
        if (multiTagIds.length > 1) {
            // An empty piece, as in "A,,B", is checked and passed on like any other.
            for (String tagId : multiTagIds) {
                exists = false;
                // Every list element is cast to TestBean; tag ids are compared with equals, so
                // case and inner spaces count.
                for (Object obj : items) {
                    if (((TestBean) obj).getTagId().equals(tagId)) {
                        exists = true;
                        break;
                    }
                }
                if (!(exists)) {
                    owner.queryCowAndAdd(activity, inputView, tagId, true, callback, adapter, items, statusView, tagHolder);
                }
            }
        } else {
            String tagId = tagInput;
            if (tagId.length() > 0) {
                exists = false;
                for (Object obj : items) {
                    if (((TestBean) obj).getTagId().equals(tagId)) {
                        exists = true;
                        break;
                    }
                }
                if (!(exists)) {
                    owner.queryCowAndAdd(activity, inputView, tagId, true, callback, adapter, items, statusView, tagHolder);
                }
            } else {
                activity.toast("请输入管理号");
            }
        }
    }
}
