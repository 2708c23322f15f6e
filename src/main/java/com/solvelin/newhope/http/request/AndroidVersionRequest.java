package com.solvelin.newhope.http.request;

import base.http.api.config.RequestApi;

/**
 * Request with the user id given in the constructor.
 */
public class AndroidVersionRequest implements RequestApi {
    private String userId;

    public AndroidVersionRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApi() {
        // A null userId is sent as the literal text "null".
        return "downloadAndroidVersion?userId="+userId;
    }
}
