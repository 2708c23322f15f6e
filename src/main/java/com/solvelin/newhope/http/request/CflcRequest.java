/*
 * Describes a query to tVetPartumCare/getCflc, with the user id in the path and the cattle id held
 * as a field.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class CflcRequest implements IRequestApi {

    private String fdCattleid;
    private String userId;

    @Override
    public String getApi() {
        // Ends in userId=null unless setUserId ran first.
        return "tVetPartumCare/getCflc?userId=" + userId;
    }

    public CflcRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CflcRequest setFdCattleid(String fdCattleid) {
        this.fdCattleid = fdCattleid;
        return this;
    }
}
