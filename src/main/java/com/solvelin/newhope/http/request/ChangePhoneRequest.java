/*
 * Holds the phone number, its code and a preCode for the user/phone call. Chained setters fill the
 * fields, and the HTTP library reads them as parameters when sending.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class ChangePhoneRequest implements IRequestApi {
    private String code;
    private String phone;
    private String preCode;

    public ChangePhoneRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public ChangePhoneRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ChangePhoneRequest setPreCode(String preCode) {
        this.preCode = preCode;
        return this;
    }

    @Override
    public String getApi() {
        return "user/phone";
    }
}
