/*
 * Asks downloadCowEvent for a cow's events. The cow id, tenant id and user id are fields set by
 * chained setters. None of them is in the path, so they reach the server as parameters the HTTP
 * library reads.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class DownloadCowEventRequest implements IRequestApi{
    private String fdCowId;
    private String tenantId;
    private String userId;

    public DownloadCowEventRequest setFdCowId(String fdCowId) {
        this.fdCowId = fdCowId;
        return this;
    }

    public DownloadCowEventRequest setTenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public DownloadCowEventRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "downloadCowEvent";
    }
}
