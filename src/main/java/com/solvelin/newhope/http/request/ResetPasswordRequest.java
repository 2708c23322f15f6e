/*
 * Collects a phone, a code and a password for user/password through chained setters. The three
 * fields go out as parameters read from the object, and the path itself has no query string.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class ResetPasswordRequest implements IRequestApi {
    private String phone;
    private String code;
    private String password;

    public ResetPasswordRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public ResetPasswordRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public ResetPasswordRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "user/password";
    }
}
