/*
 * Requests tCowInfo/getDfqDetails. The constructor sets both fields; userId goes into the query
 * string, and fdCattleId stays a field parameter.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class CowDetailRequest implements IRequestApi {
    private String userId;

    public CowDetailRequest(String fdCattleId, String userId) {
        this.fdCattleId = fdCattleId;
        this.userId = userId;
    }

    private String fdCattleId;

    @Override
    public String getApi() {
        return "tCowInfo/getDfqDetails?userId="+userId;
    }

}
