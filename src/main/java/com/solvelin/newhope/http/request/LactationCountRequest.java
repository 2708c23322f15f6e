/*
 * Describes a query to tCowLactation/lactationCount; both ids are fixed at construction, and only
 * the user id goes into the path.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class LactationCountRequest implements IRequestApi {

    private String userId;
    private String fdCattleId;//牛档号

    public LactationCountRequest(String userId, String fdCattleId) {
        this.userId = userId;
        this.fdCattleId = fdCattleId;
    }

    @Override
    public String getApi() {
        return "tCowLactation/lactationCount?userId=" + userId;
    }
}
