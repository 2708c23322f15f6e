/*
 * Describes a query to tCowGrowthMeasure/getMesureState, with the user id in the path and the cow
 * id held as a field.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class GrowthMeasureStateRequest implements IRequestApi {

    private String fdCowId;
    private String userId;

    @Override
    public String getApi() {
        // Ends in userId=null unless setUserId ran first.
        return "tCowGrowthMeasure/getMesureState?userId=" + userId;
    }

    public GrowthMeasureStateRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public GrowthMeasureStateRequest setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
        return this;
    }
}
