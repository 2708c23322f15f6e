/*
 * Describes a query to tCowInfo/getTqzx, with the user id in the path and the step name and cattle
 * id held as fields.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class TqzxRequest implements IRequestApi {

    private String stepName;
    private String userId;
    private String fdcattleid;

    @Override
    public String getApi() {
        return "tCowInfo/getTqzx?userId=" + userId;
    }

    /**
     * Returns nothing, unlike the other setters, so it cannot sit inside a setter chain and needs
     * a statement of its own.
     */
    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public TqzxRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public TqzxRequest setFdcattleid(String fdcattleid) {
        this.fdcattleid = fdcattleid;
        return this;
    }
}
