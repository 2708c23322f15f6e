/*
 * Responds to taps on list rows. A click passes the tapped row's tag id to the helper's
 * queryCowAndAddQuiet with false for the flag that the add-button listeners pass as true; a long
 * click hands the list, adapter and position to PickerUtils.handleItemLongClickQuiet.
 */
package com.solvelin.newhope.other;

import android.view.View;
import android.widget.AutoCompleteTextView;

import org.xutils.DbManager;

import app.ui.adapter.TestListAdapter;
import app.support.PickerUtils;

import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.ui.bean.TestBean;

import java.util.List;

@SuppressWarnings("unused")
class TagItemActionCallback implements OnItemActionListener {
    final CattleScanHelper owner;
    final List items;
    final MyActivity activity;
    final AutoCompleteTextView inputView;
    final DbManager callback;
    final TestListAdapter adapter;
    final CattleScanHelper.OnCowFoundListener tagHolder;

    TagItemActionCallback(CattleScanHelper scanHelper, List list, MyActivity context,
                                 AutoCompleteTextView textView, DbManager manager, TestListAdapter adapter1,
                                 CattleScanHelper.OnCowFoundListener holder) {
        owner = scanHelper;
        this.items = list;
        this.activity = context;
        this.inputView = textView;
        this.callback = manager;
        this.adapter = adapter1;
        this.tagHolder = holder;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the shared list directly, so it must match the adapter's current
        // order; an element that is not a TestBean fails the cast.
        TestBean item = (TestBean )(items.get(position));
        String tagId = item.getTagId();
        owner.queryCowAndAddQuiet(activity, inputView, tagId, false,
                callback, adapter, items, tagHolder);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        PickerUtils.handleItemLongClickQuiet(activity, items, adapter, position);
    }
}
