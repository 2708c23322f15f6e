package com.solvelin.newhope.ui.activity.siyang;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Level four is what ThreeFieldRemainderUpdater writes, so its changes start nothing: scheduling
 * the updater again from here would rewrite the field every 800 ms without end.
 */
class LevelFourTextWatcher implements TextWatcher {
    final Pennsylvania_new activity;

    LevelFourTextWatcher(Pennsylvania_new activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * An edit here, typed or written by the updater, schedules nothing. Level four is only
     * recomputed when levels one to three change.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }
}
