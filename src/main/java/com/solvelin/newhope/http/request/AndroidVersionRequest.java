/*
 * Calls downloadAndroidVersion, passing only the constructor's user id in the query string.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class AndroidVersionRequest implements IRequestApi {
    private String userId;

    public AndroidVersionRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApi() {
        return "downloadAndroidVersion?userId="+userId;
    }
}
