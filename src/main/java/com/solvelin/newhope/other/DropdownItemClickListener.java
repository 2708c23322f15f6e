/*
 * Hides the soft keyboard of the stored activity whenever an item in the adapter view it is set on
 * is clicked; the helper passed in is only kept in a field.
 */
package com.solvelin.newhope.other;

import android.view.View;
import android.widget.AdapterView;

import com.solvelin.newhope.common.MyActivity;

@SuppressWarnings("unused")
class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    final CattleScanHelper owner;
    final MyActivity activity;

    DropdownItemClickListener(CattleScanHelper scanHelper, MyActivity context) {
        owner = scanHelper;
        this.activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Util.hideKeyboard(activity);
    }
}
