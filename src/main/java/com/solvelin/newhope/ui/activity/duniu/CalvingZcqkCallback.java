/*
 * Fills the calving date bar cdrq after a lookup of the cow's zcqk value: the bar shows baseText,
 * followed by the value in parentheses when one comes back. Null data, an empty value or a failed
 * request all leave plain baseText.
 */
package com.solvelin.newhope.ui.activity.duniu;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.ui.bean.ZcqkBean;
import com.google.gson.Gson;

class CalvingZcqkCallback extends HttpCallback<HttpResult<Object>> {
    final String baseText;
    final Calving_new activity;

    CalvingZcqkCallback(Calving_new activity, OnHttpListener listener, String baseText) {
        super(listener);
        this.activity = activity;
        this.baseText = baseText;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        Object data = result.getData();
        if (data != null) {
            Gson gson = new Gson();
            // The untyped data is serialized back to JSON and parsed into ZcqkBean with the shared
            // Calving_new.gson and ZcqkTypeToken.
            String json = gson.toJson(data);
            ZcqkBean bean = (ZcqkBean) Calving_new.gson.fromJson(json, (new ZcqkTypeToken(this)).getType());
            if (bean.getZcqk() != null && !bean.getZcqk().isEmpty()) {
                // For baseText X and zcqk Y the bar reads X(Y); tempText is written only here, so
                // otherwise it keeps any earlier value.
                this.activity.tempText = "(" + bean.getZcqk() + ")";
                this.activity.cdrq.setRightText(this.baseText + this.activity.tempText);
            } else {
                this.activity.cdrq.setRightText(this.baseText);
            }
        } else {
            this.activity.cdrq.setRightText(this.baseText);
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        this.activity.cdrq.setRightText(this.baseText);
    }
}
