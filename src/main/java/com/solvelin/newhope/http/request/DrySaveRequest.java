/*
 * Saves tCowDry records as a JSON body. Every value comes from a chained setter, and userId and
 * gdStyle are concatenated into the query string.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class DrySaveRequest implements IRequestApi, IRequestType {
    private Map<String, JSONArray> tCowDryList;
    private String userId;
    private String gdStyle;


    @Override
    public String getApi() {
        // Both query values are read when the path is built, so each setter must run before
        // sending, or the text null appears.
        return "tCowDry/save?userId="+userId + "&gdStyle="+gdStyle;
    }

    public DrySaveRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public DrySaveRequest setTCowDryList(Map<String, JSONArray> tCowDryList) {
        this.tCowDryList = tCowDryList;
        return this;
    }

    public DrySaveRequest setGdStyle(String gdStyle) {
        this.gdStyle = gdStyle;
        return this;
    }
}
