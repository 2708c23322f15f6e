package com.solvelin.newhope.ui.activity.siyang;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A change to one of the first three levels schedules the level-four remainder
 * (Pennsylvania_new.scheduleSearch).
 */
class LevelOneTextWatcher implements TextWatcher {
    final Pennsylvania_new activity;

    LevelOneTextWatcher(Pennsylvania_new activity) {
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
        // Runs after every change, including text set from code, so filling a level field
        // programmatically also schedules the remainder.
        activity.scheduleSearch();
    }
}
