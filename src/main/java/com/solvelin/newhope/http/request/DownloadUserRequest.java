/*
 * The path is fixed and starts with a slash; the tenant and user ids go into no path and are held
 * only as fields set through chained setters.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 下载用户消息
 */
public class DownloadUserRequest implements IRequestApi {

    private String tenantId;
    private String userId;


    public DownloadUserRequest setTenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public DownloadUserRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "/downloadUser";
    }

}
