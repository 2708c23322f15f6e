/*
 * Describes a query to tPubBar/getPubBarMess, with the user id in the path and the cattle id held
 * as a field.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class PubBarMessRequest implements IRequestApi {

    private String fdCattleId;
    private String userId;

    @Override
    public String getApi() {
        // Ends in userId=null unless setUserId ran first.
        return "tPubBar/getPubBarMess?userId=" + userId;
    }

    public PubBarMessRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PubBarMessRequest setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
        return this;
    }
}
