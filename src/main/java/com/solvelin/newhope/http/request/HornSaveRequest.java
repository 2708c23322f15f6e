/*
 * Saves tCowHorn records with a JSON body. The constructor stores the user id in the lowercase
 * userid field, and setGdStyle and setTCowHornList fill the rest. getApi puts userId and gdStyle
 * in the query string.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class HornSaveRequest implements IRequestApi, IRequestType {


    private String gdStyle;

    public HornSaveRequest(String userId) {
        this.userid = userId;
    }

    private String userid;
    private Map<String, JSONArray> tCowHornList;


    @Override
    public String getApi() {
        // The path is built on each call, so an unset gdStyle appears as null.
        return "tCowHorn/save?userId=" + userid + "&gdStyle="+gdStyle;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public HornSaveRequest setGdStyle(String gdStyle) {
        this.gdStyle = gdStyle;
        return this;
    }

    public HornSaveRequest setTCowHornList(Map<String, JSONArray> tCowHornList) {
        this.tCowHornList = tCowHornList;
        return this;
    }
}
