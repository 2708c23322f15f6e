/*
 * Saves tVetTreadsScore records as a JSON body. setUserId supplies the id appended to the query
 * string, and setList supplies the map of keys to JSON arrays. Each setter returns this, so calls
 * can be chained.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class TreadsScoreSaveRequest implements IRequestApi, IRequestType {
    private String userId;
    private Map<String, JSONArray> list;

    public TreadsScoreSaveRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public TreadsScoreSaveRequest setList(Map<String, JSONArray> list) {
        this.list = list;
        return this;
    }

    @Override
    public String getApi() {
        return "tVetTreadsScore/save?userId="+userId;
    }

}
