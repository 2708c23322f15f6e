/*
 * Describes a query to tCowInfo/getBullCows with no body type override; only the user id goes into
 * the path, while frozenNum and fdCattleId are held as fields.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class BullCowsRequest implements IRequestApi {

    private String fdCattleId;
    private String frozenNum;
    private String userId;

    @Override
    public String getApi() {
        // For user "u1" this gives tCowInfo/getBullCows?userId=u1; setUserId must come first or
        // the path ends in null.
        return "tCowInfo/getBullCows?userId=" + userId;
    }

    public BullCowsRequest setFrozenNum(String frozenNum) {
        this.frozenNum = frozenNum;
        return this;
    }

    public BullCowsRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public BullCowsRequest setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
        return this;
    }
}
