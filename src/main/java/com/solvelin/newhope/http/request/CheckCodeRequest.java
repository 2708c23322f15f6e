package com.solvelin.newhope.http.request;

import base.http.api.config.RequestApi;

/**
 * Request whose path is fixed; phone and code are not in it.
 */
public class CheckCodeRequest implements RequestApi {
    private String phone;
    private String code;

    public CheckCodeRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public CheckCodeRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        // The path takes no query string.
        return "code/checkout";
    }

}
