/*
 * Describes a JSON-body request to tCowCalving/save; the user id, fixed at construction, goes into
 * the path, and the map field has the same name as the one in the after-birth status request.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class CalvingSaveRequest implements IRequestApi, IRequestType {

    private Map<String, JSONArray> tCowCalvingList;
    private String userid;

    public CalvingSaveRequest(String userid) {
        this.userid = userid;
    }

    @Override
    public String getApi() {
        // "u5" gives tCowCalving/save?userId=u5.
        return "tCowCalving/save?userId=" + userid;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    public CalvingSaveRequest setTCowCalvingList(Map<String, JSONArray> tCowCalvingList) {
        this.tCowCalvingList = tCowCalvingList;
        return this;
    }
}
