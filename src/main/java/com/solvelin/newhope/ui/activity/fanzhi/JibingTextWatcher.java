package com.solvelin.newhope.ui.activity.fanzhi;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the bulls by frozen-semen number on every edit of Mating's jibing field; the before and
 * after hooks stay empty.
 */
class JibingTextWatcher implements TextWatcher {
    final Mating activity;

    JibingTextWatcher(Mating activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Every keystroke, deletion or paste searches again with the whole current text. Clearing
        // the field searches with an empty string.
        String frozenNum = charSequence.toString();
        activity.searchBullCows(frozenNum);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
