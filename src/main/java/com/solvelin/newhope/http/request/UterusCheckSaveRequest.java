/*
 * Saves tCowUterusCheck records as a JSON body. userId, gdStyle and the map of keys to JSON arrays
 * are all set through chained setters, and getApi joins userId and gdStyle into the query string.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class UterusCheckSaveRequest implements IRequestApi, IRequestType {

    private String userId;
    private String gdStyle;

    @Override
    public String getApi() {
        // Values are read at call time, so either one left unset appears as null in the path.
        return "tCowUterusCheck/save?userId="+userId+ "&gdStyle=" + gdStyle;
    }

    public UterusCheckSaveRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public UterusCheckSaveRequest setGdStyle(String gdStyle) {
        this.gdStyle = gdStyle;
        return this;
    }

    public UterusCheckSaveRequest setTCowUterusChecks(Map<String, JSONArray> tCowUterusChecks) {
        this.tCowUterusChecks = tCowUterusChecks;
        return this;
    }

    private Map<String, JSONArray> tCowUterusChecks;

}
