/*
 * Starts a disease lookup on every edit. onTextChanged passes the whole current text to
 * activity.fetchDiseases.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.text.Editable;
import android.text.TextWatcher;

class DiseaseTextWatcher implements TextWatcher {
    final Disease activity;

    DiseaseTextWatcher(Disease activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // After all text is deleted, the query is an empty string and is still sent.
        String query = charSequence.toString();
        activity.fetchDiseases(query);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
