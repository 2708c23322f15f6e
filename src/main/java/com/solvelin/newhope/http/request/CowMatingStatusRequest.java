/*
 * Queries tCowMating/getZcqk for one cattle id together with breeding and calving dates, all set
 * through chained setters.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * @Description 母牛配种状态
 */
public class CowMatingStatusRequest implements IRequestApi {
    private String fdCattleId;
    private String userId;
    private String breedingdate;
    private String calvingDate;

    @Override
    public String getApi() {
        // userId is the only field placed in the path. It comes from setUserId, so building the
        // path before that call yields userId=null. The other three fields go out as parameters.
        return "tCowMating/getZcqk?userId=" + userId;
    }

    public CowMatingStatusRequest setCalvingDate(String calvingDate) {
        this.calvingDate = calvingDate;
        return this;
    }

    public CowMatingStatusRequest setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
        return this;
    }

    public CowMatingStatusRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CowMatingStatusRequest setBreedingdate(String breedingdate) {
        this.breedingdate = breedingdate;
        return this;
    }

}
