/*
 * Debounces edits of the dry-matter field on the activity's handler.
 */
package com.solvelin.newhope.ui.activity.siyang;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the moisture from the dry matter once typing has paused for 800 ms
 * (RemainingRatioUpdater).
 */
class DryMatterTextWatcher implements TextWatcher {
    final Pennsylvania_new activity;

    DryMatterTextWatcher(Pennsylvania_new activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Removing and then reposting restarts the 800 ms wait on each edit: three keys typed 300
        // ms apart run loadTask once, 800 ms after the last.
        activity.handler.removeCallbacks(activity.loadTask);
        activity.handler.postDelayed(activity.loadTask, 800);
    }
}
