/*
 * Describes a query to tCowCalving/getEarRule; the user id goes into the path, while the JSON
 * text, wid, health status, sex and cattle id are held as fields set through chained setters.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class EarRuleRequest implements IRequestApi {

    private String jsonArray;
    private String userId;
    private String wid;
    /**
     * The int fields read 0 until set, so a request built without setHealthStatus or setSex
     * carries 0 for them.
     */
    private int healthStatus;
    private int sex;
    private String fdCattleId;

    @Override
    public String getApi() {
        // Ends in userId=null unless setUserId ran first; "u1" gives
        // tCowCalving/getEarRule?userId=u1.
        return "tCowCalving/getEarRule?userId=" + userId;
    }

    public EarRuleRequest setJsonArray(String jsonArray) {
        this.jsonArray = jsonArray;
        return this;
    }

    public EarRuleRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public EarRuleRequest setWid(String wid) {
        this.wid = wid;
        return this;
    }

    public EarRuleRequest setHealthStatus(int healthStatus) {
        this.healthStatus = healthStatus;
        return this;
    }

    public EarRuleRequest setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public EarRuleRequest setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
        return this;
    }
}
