/*
 * Sends a phone number, set through a chained setter, to code/get.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class SendCodeRequest implements IRequestApi {

    private String phone;

    public SendCodeRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "code/get";
    }
}
