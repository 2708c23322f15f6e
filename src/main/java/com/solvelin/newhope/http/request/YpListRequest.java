/*
 * Both ids are fixed at construction, and only the user id goes into the path.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 加载药品列表
 */
public class YpListRequest implements IRequestApi {

    private String lcid;//流程id
    private String userId;

    public YpListRequest(String lcid, String userId) {
        this.lcid = lcid;
        this.userId = userId;
    }

    @Override
    public String getApi() {
        // "u1" gives tVetPartumCare/getYpList?userId=u1.
        return "tVetPartumCare/getYpList?userId=" + userId;
    }
}
