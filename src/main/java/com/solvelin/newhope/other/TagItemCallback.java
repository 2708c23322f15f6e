/*
 * Responds to taps on list rows, with the status view included in both paths. A click passes the
 * tapped row's tag id to the helper's queryCowAndAdd with false for the flag that
 * MultiTagAddClickListener passes as true; a long click hands the list, adapter, position and
 * status view to PickerUtils.handleItemLongClick.
 */
package com.solvelin.newhope.other;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.xutils.DbManager;

import app.ui.adapter.TestListAdapter;
import app.support.PickerUtils;

import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.ui.bean.TestBean;

import java.util.List;

@SuppressWarnings("unused")
class TagItemCallback implements OnItemActionListener {
    final CattleScanHelper owner;
    final List items;
    final MyActivity activity;
    final AutoCompleteTextView inputView;
    final DbManager callback;
    final TestListAdapter adapter;
    final TextView statusView;
    final CattleScanHelper.OnCowFoundListener tagHolder;

    TagItemCallback(CattleScanHelper scanHelper, List itemList, MyActivity context,
                           AutoCompleteTextView textView, DbManager manager, TestListAdapter adapter1,
                           TextView statusTextView, CattleScanHelper.OnCowFoundListener holder) {
        owner = scanHelper;
        this.items = itemList;
        this.activity = context;
        this.inputView = textView;
        this.callback = manager;
        this.adapter = adapter1;
        this.statusView = statusTextView;
        this.tagHolder = holder;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the shared list directly, so it must match the adapter's current
        // order; an element that is not a TestBean fails the cast.
        TestBean item = (TestBean )(items.get(position));
        String tagId = item.getTagId();
        owner.queryCowAndAdd(activity, inputView, tagId, false, callback, adapter, items, statusView, tagHolder);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        PickerUtils.handleItemLongClick(activity, items, adapter, position, statusView);
    }
}
