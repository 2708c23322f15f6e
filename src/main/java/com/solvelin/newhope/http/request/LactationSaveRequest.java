/*
 * Describes a JSON-body request to tCowLactation/save, with the user id fixed at construction and
 * the list map set through the chained setter.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class LactationSaveRequest implements IRequestApi, IRequestType {

    private Map<String, JSONArray> list;
    private String userid;

    public LactationSaveRequest(String userid) {
        this.userid = userid;
    }

    @Override
    public String getApi() {
        // "u6" gives tCowLactation/save?userId=u6.
        return "tCowLactation/save?userId=" + userid;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public LactationSaveRequest setList(Map<String, JSONArray> list) {
        this.list = list;
        return this;
    }
}
