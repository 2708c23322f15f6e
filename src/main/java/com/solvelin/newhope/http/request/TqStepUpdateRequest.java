/*
 * Sends wids to tCowInfo/updateTqStep with userId in the query string.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class TqStepUpdateRequest implements IRequestApi{
    private String userId;
    private String wids;

    /**
     * Leaves both fields null. setUserId and setWids, which return void, must then fill them
     * before sending.
     */
    public TqStepUpdateRequest() {
    }

    @Override
    public String getApi() {
        return "tCowInfo/updateTqStep?userId="+this.userId;
    }

    public void setWids(String wids) {
        this.wids = wids;
    }

    public TqStepUpdateRequest(String userId, String wids) {
        this.userId = userId;
        this.wids = wids;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
