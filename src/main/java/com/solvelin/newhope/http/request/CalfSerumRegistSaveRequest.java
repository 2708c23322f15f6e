/*
 * Describes a JSON-body request to tCowCalfSerumRegist/save; the user id, fixed at construction,
 * goes into the path, and the record map set through the chained setter is held for the body.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class CalfSerumRegistSaveRequest
        implements IRequestApi, IRequestType {

    private Map<String, JSONArray> tCowCalfSerumRegists;
    private String _userid;

    public CalfSerumRegistSaveRequest(String userId) {
        _userid =userId;
    }

    @Override
    public String getApi() {
        // "u2" yields tCowCalfSerumRegist/save?userId=u2, and a null id from the constructor
        // yields userId=null.
        return "tCowCalfSerumRegist/save?userId=" + _userid;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public CalfSerumRegistSaveRequest setTCowCalfSerumRegists(Map<String, JSONArray> tCowCalfSerumRegists) {
        this.tCowCalfSerumRegists = tCowCalfSerumRegists;
        return this;
    }
}
