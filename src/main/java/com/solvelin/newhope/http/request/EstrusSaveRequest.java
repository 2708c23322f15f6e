/*
 * Posts a JSON body to tCowOestrus/estrusSave. setUserId supplies the id appended to the query
 * string, and setTCowMatingList supplies the map of keys to JSON arrays that forms the body. Both
 * setters return this for chaining.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class EstrusSaveRequest implements IRequestApi, IRequestType {
    private String userId;
    private Map<String, JSONArray> tCowMatingList;

    @Override
    public String getApi() {
        return "tCowOestrus/estrusSave?userId=" + this.userId;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public EstrusSaveRequest setUserId(String id) {
        this.userId = id;
        return this;
    }

    public EstrusSaveRequest setTCowMatingList(Map<String, JSONArray> list) {
        this.tCowMatingList = list;
        return this;
    }
}
