/*
 * Forwards every edit of the watched field to Uterus.requestDiseases.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.text.Editable;
import android.text.TextWatcher;

class UterusTextWatcher implements TextWatcher {
    final Uterus uterus;

    UterusTextWatcher(Uterus uterus) {
        this.uterus = uterus;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The full current text is sent on each change, including when the field becomes empty.
        String newText = charSequence.toString();
        uterus.requestDiseases(newText);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
