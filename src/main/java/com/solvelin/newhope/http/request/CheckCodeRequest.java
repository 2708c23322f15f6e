/*
 * Sends a phone number and code to code/checkout. Both are set through chained setters and read
 * from the fields by the HTTP library.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class CheckCodeRequest implements IRequestApi {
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
        return "code/checkout";
    }

}
