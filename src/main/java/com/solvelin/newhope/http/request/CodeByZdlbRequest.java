/*
 * Describes a query to tSysCode/getCodeByZdlb, with the user id in the path and zdlb held as a
 * field.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class CodeByZdlbRequest implements IRequestApi {

    private String zdlb;
    private String userId;

    @Override
    public String getApi() {
        // Ends in userId=null unless setUserId ran first.
        return "tSysCode/getCodeByZdlb?userId="+userId;
    }

    public CodeByZdlbRequest setZdlb(String zdlb) {
        this.zdlb = zdlb;
        return this;
    }

    public CodeByZdlbRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
