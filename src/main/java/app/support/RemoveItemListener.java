/*
 * On confirmation, removes the entry at a fixed position from the list behind an adapter and tells
 * the adapter to redraw; cancel does nothing.
 */
package app.support;

import app.ui.adapter.TestListAdapter;

import com.solvelin.newhope.ui.dialog.ConfirmDialog;
import com.hjq.base.BaseDialog;

import java.util.List;

final class RemoveItemListener implements ConfirmDialog.ConfirmListener {
    final List items;
    final int position;
    final TestListAdapter adapter;

    RemoveItemListener(List items, int position, TestListAdapter adapter) {
        this.items = items;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        // Removing by index shifts later entries down before the full refresh.
        items.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(BaseDialog dialog) {

    }
}
