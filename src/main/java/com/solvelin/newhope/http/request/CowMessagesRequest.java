/*
 * Holds the user id, fixed at construction, and the cattle id and cow number set through chained
 * setters.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 根据牛号获取牛档号
 */
public class CowMessagesRequest implements IRequestApi {

    private String userid;
    private String fdCattleId;
    private String cowNum;

    public CowMessagesRequest(String userid){
        this.userid =userid;
    }

    @Override
    public String getApi() {
        // The path has no module prefix, e.g. "u1" gives getCowMessagesByFdCatAndCow?userId=u1.
        return "getCowMessagesByFdCatAndCow?userId="+userid;
    }

    public CowMessagesRequest setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
        return this;
    }

    public CowMessagesRequest setCowNum(String cowNum) {
        this.cowNum = cowNum;
        return this;
    }
}
