/*
 * Requests tCowInfo/getTqcxAndBz. The constructor's cowId is stored as fdCowId, and only userId is
 * appended to the query string.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class CowRemarkRequest implements  IRequestApi {
    private String userId;
    private String fdCowId;

    public CowRemarkRequest(String userId, String cowId) {
        this.userId = userId;
        this.fdCowId = cowId;
    }


    @Override
    public String getApi() {
        return "tCowInfo/getTqcxAndBz?userId="+userId;
    }
}
