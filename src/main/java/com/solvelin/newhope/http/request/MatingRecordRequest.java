/*
 * Queries tCowOestrus/getSfpz with wids and two int codes, sending userId in the path.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class MatingRecordRequest implements IRequestApi {

    private String wids;
    private String userId;
    private int noMateReason;
    private int hybridizationF;

    @Override
    public String getApi() {
        return "tCowOestrus/getSfpz?userId=" + this.userId;
    }

    /**
     * These setters return void, so calls cannot be chained. The int fields stay 0 when their
     * setters are never called.
     */
    public void setWids(String wids) {
        this.wids = wids;
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    public void setNoMateReason(int reason) {
        this.noMateReason = reason;
    }

    public void setHybridizationF(int i) {
        this.hybridizationF = i;
    }
}
