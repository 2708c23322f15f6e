/*
 * Describes a JSON-body request to tCowMating/matingSave; the user id, style flag and mating map
 * all come through chained setters.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class MatingSaveRequest implements IRequestApi, IRequestType {

    private Map<String, JSONArray> tCowMatingList;
    private String gdStyle;//A=新增；E=修改；
    private String userId;

    @Override
    public String getApi() {
        // Only the user id goes into this path; unlike the other save requests that carry a style
        // flag, gdStyle stays a field and is not appended, e.g. "u1" gives
        // tCowMating/matingSave?userId=u1.
        return "tCowMating/matingSave?userId=" + userId;
    }

    public MatingSaveRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public MatingSaveRequest setGdStyle(String gdStyle) {
        this.gdStyle = gdStyle;
        return this;
    }

    public MatingSaveRequest setTCowMatingList(Map<String, JSONArray> tCowMatingList) {
        this.tCowMatingList = tCowMatingList;
        return this;
    }
}
