/*
 * Carries the phone and password for user/login. Both are set through chained setters and sent as
 * field parameters, with nothing in the query string.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class LoginRequest implements IRequestApi {

    private String phone;
    private String password;

    public LoginRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "user/login";
    }
}
