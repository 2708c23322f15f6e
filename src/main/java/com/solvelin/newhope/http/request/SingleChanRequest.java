/*
 * Requests getSingleChan for a cow id and a cattle id set through chained setters. Only userId is
 * written into the query string, and it is read when getApi runs, so setUserId must come first or
 * the path holds userId=null.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class SingleChanRequest implements IRequestApi {

    private String fdCowId;
    private String fdCattleId;
    private String userId;

    @Override
    public String getApi() {
        return "getSingleChan?userId=" + userId;
    }

    public SingleChanRequest setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
        return this;
    }

    public SingleChanRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SingleChanRequest setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
        return this;
    }
}
