/*
 * Describes a JSON-body request to the fixed path tCowCalving/updateAfterbirStatu; no user id goes
 * into the path, and the only data is the map set through the chained setter.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class AfterbirthStatusRequest implements IRequestApi, IRequestType {

    private Map<String, JSONArray> tCowCalvingList;

    public AfterbirthStatusRequest setTCowCalvingList(Map<String, JSONArray> tCowCalvingList) {
        this.tCowCalvingList = tCowCalvingList;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "tCowCalving/updateAfterbirStatu";
    }
}
