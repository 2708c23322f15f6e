/*
 * Posts a JSON body to tCowCalving/updateAfterbirStatu. The user id is fixed at construction and
 * carried in the query string. The calving list, a map from keys to JSON arrays, is set afterwards
 * through a chained setter.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class AfterbirthStatusRequest2 implements IRequestApi, IRequestType {

    private String _userid;
    private Map<String, JSONArray> tCowCalvingList;

    public AfterbirthStatusRequest2(String _userid) {
        this._userid = _userid;
    }

    @Override
    public String getApi() {
        return "tCowCalving/updateAfterbirStatu?userId=" + _userid;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public AfterbirthStatusRequest2 setTCowCalvingList(Map<String, JSONArray> tCowCalvingList) {
        this.tCowCalvingList = tCowCalvingList;
        return this;
    }
}
