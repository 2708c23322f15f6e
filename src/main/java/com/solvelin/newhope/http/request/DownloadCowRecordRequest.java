/*
 * Asks downloadCowRecord for records. The tenant id and user id are set through chained setters
 * and sent as field parameters rather than in the path.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class DownloadCowRecordRequest implements IRequestApi {
    private String tenantId;
    private String userId;

    @Override
    public String getApi() {
        return "/downloadCowRecord";
    }

    public DownloadCowRecordRequest setTenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public DownloadCowRecordRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
