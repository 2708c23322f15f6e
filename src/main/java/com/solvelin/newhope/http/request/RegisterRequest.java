/*
 * Collects a phone, a code and a password for user/register through chained setters. The HTTP
 * library reads the three fields as parameters, and the path carries no query string.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class RegisterRequest implements IRequestApi {
    private String code;
    private String password;
    private String phone;



    public RegisterRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public RegisterRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "user/register";
    }
}
