/*
 * Gson TypeToken subclass capturing RFStateBean as the target type, carrying an RfStateCallback
 * reference.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import com.solvelin.newhope.ui.bean.RFStateBean;
import com.google.gson.reflect.TypeToken;

class RfStateTypeToken extends TypeToken<RFStateBean> {
    final RfStateCallback listener;
    RfStateTypeToken(RfStateCallback listener) {
        this.listener = listener;
    }
}
