/*
 * Describes a query to tCowInfo/getPlanTaskCows, with the user id in the path and the cow number
 * and cattle id held as fields set through chained setters.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class PlanTaskCowsRequest implements IRequestApi {

    private String cowNum;
    private String fdcattleid;
    private String userId;

    public PlanTaskCowsRequest setCowNum(String cowNum) {
        this.cowNum = cowNum;
        return this;
    }

    public PlanTaskCowsRequest setFdcattleid(String fdcattleid) {
        this.fdcattleid = fdcattleid;
        return this;
    }

    public PlanTaskCowsRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        // Ends in userId=null unless setUserId ran first.
        return "tCowInfo/getPlanTaskCows?userId="+userId;
    }

}
