/*
 * Callback for taps and long presses on a list item, given the clicked view and its adapter
 * position.
 */
package com.solvelin.newhope.other;

import android.view.View;

public interface OnItemActionListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
