package com.solvelin.newhope.http.request;

import base.http.api.config.RequestApi;

/**
 * Request whose getApi returns a fixed path with no query string.
 */
public class SendCodeRequest implements RequestApi {

    private String phone;

    public SendCodeRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        // The phone field does not appear in the path.
        return "code/get";
    }
}
