/*
 * Saves tCowPhdetection records as a JSON body. The constructor fixes the user id appended to the
 * query string, and setList provides the map of keys to JSON arrays, returning this for chaining.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class PhDetectionSaveRequest implements IRequestApi, IRequestType {
    private Map<String, JSONArray> list;
    private String _userid;

    public PhDetectionSaveRequest(String _userid) {
        this._userid = _userid;
    }

    @Override
    public String getApi() {
        return "tCowPhdetection/save?userId=" + _userid;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public PhDetectionSaveRequest setList(Map<String, JSONArray> list) {
        this.list = list;
        return this;
    }
}
