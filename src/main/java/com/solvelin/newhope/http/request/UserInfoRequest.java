/*
 * Requests user/info with no fields and no parameters.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class UserInfoRequest implements IRequestApi {

    @Override
    public String getApi() {
        return "user/info";
    }
}
