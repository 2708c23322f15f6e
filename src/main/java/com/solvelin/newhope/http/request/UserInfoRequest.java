package com.solvelin.newhope.http.request;

import base.http.api.config.RequestApi;

/**
 * Request whose getApi returns a constant path with no parameters.
 */
public class UserInfoRequest implements RequestApi {

    @Override
    public String getApi() {
        return "user/info";
    }
}
