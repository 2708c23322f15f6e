/*
 * Calls user/logout with the constructor's user id appended to the query string.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class LogoutRequest implements IRequestApi {
    private String userId;

    public LogoutRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApi() {
        return "user/logout?userId="+userId;
    }
}
