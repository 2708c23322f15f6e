/*
 * Describes a JSON-body request to tCowBodycs/save; both the user id and the record map arrive
 * through chained setters.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class BodycsSaveRequest implements IRequestApi, IRequestType {

    private Map<String, JSONArray> tCowBodycsList;
    private String userId;

    @Override
    public String getApi() {
        // With no constructor argument, setUserId must run before the path is read, or the path
        // ends in userId=null.
        return "tCowBodycs/save?userId=" + userId;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public BodycsSaveRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public BodycsSaveRequest setTCowBodycsList(Map<String, JSONArray> tCowBodycsList) {
        this.tCowBodycsList = tCowBodycsList;
        return this;
    }
}
