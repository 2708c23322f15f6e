/*
 * Describes a query to tVetNippleScore/sfRfy, with the user id in the path and the cow id held as
 * a field.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class SfRfyRequest implements IRequestApi {

    private String fdCowId;
    private String userId;

    @Override
    public String getApi() {
        // Ends in userId=null unless setUserId ran first.
        return "tVetNippleScore/sfRfy?userId=" + userId;
    }

    public SfRfyRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SfRfyRequest setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
        return this;
    }
}
