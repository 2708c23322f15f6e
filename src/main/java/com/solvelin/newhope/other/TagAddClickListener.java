/*
 * Handles a click that adds a single tag from the input field, using the text untrimmed. A tag
 * already in the list makes the click do nothing. Otherwise the helper's queryCowAndAddQuiet runs
 * only while the list is empty, and a non-empty list gets an error signal and duplicateMessage
 * instead. Empty input shows a prompt.
 */
package com.solvelin.newhope.other;

import android.view.View;
import android.widget.AutoCompleteTextView;

import org.xutils.DbManager;

import app.ui.adapter.TestListAdapter;

import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.ui.bean.TestBean;

import java.util.List;

@SuppressWarnings("unused")
class TagAddClickListener implements View.OnClickListener {
    final CattleScanHelper owner;
    final AutoCompleteTextView inputView;
    final List items;
    final MyActivity activity;
    final String duplicateMessage;
    final DbManager callback;
    final TestListAdapter adapter;
    final CattleScanHelper.OnCowFoundListener tagHolder;

    TagAddClickListener(CattleScanHelper scanHelper, AutoCompleteTextView textView,
                               List itemList, MyActivity context,
                               String errorMessage, DbManager manager,
                               TestListAdapter adapter1, CattleScanHelper.OnCowFoundListener holder) {
        owner = scanHelper;
        this.inputView = textView;
        this.items = itemList;
        this.activity = context;
        this.duplicateMessage = errorMessage;
        this.callback = manager;
        this.adapter = adapter1;
        this.tagHolder = holder;
    }

    @Override
    public void onClick(View view) {
        boolean exists;
        // Not trimmed, so " A" and "A" count as different tags.
        String tagId = inputView.getText().toString();
        if (tagId.length() > 0) {
            exists = false;
            for (Object obj : items) {
                // Each element is cast to TestBean; a tag already present leaves the click silent,
                // with no message.
                if (((TestBean) obj).getTagId().equals(tagId)) {
                    exists = true;
                    break;
                }
            }
            if (!(exists)) {
                if (items.size() > 0) {
                    // 列表中已有记录时只提示，不再添加
                    activity.signalError();
                    activity.toast(duplicateMessage);
                } else {
                    owner.queryCowAndAddQuiet(activity, inputView, tagId, true, callback, adapter, items, tagHolder);
                }
            }
        } else {
            activity.toast("请输入管理号");
        }
    }
}
