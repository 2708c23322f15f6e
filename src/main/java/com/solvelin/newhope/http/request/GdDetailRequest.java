/*
 * Describes a query to tCowInfo/getGdDetail, with the user id in the path and type and fdcattleid
 * held as fields.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class GdDetailRequest implements IRequestApi {

    private String type;
    private String userId;
    private String fdcattleid;

    @Override
    public String getApi() {
        // Ends in userId=null unless setUserId ran first.
        return "tCowInfo/getGdDetail?userId=" + userId;
    }

    public GdDetailRequest setType(String type) {
        this.type = type;
        return this;
    }

    public GdDetailRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public GdDetailRequest setFdcattleid(String fdcattleid) {
        this.fdcattleid = fdcattleid;
        return this;
    }
}
