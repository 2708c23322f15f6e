/*
 * Describes a JSON-body request to tCowCheck/save, with the user id fixed at construction and the
 * record map set through the chained setter.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class CowCheckSaveRequest implements IRequestApi, IRequestType {

    private String _userid;
    private Map<String, JSONArray> tCowCheck;

   public CowCheckSaveRequest(String userid){
       this._userid =userid;
   }

    @Override
    public String getApi() {
        // The query key here is spelled userid in lower case, e.g. "u4" gives
        // tCowCheck/save?userid=u4.
        return "tCowCheck/save?userid="+  _userid;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public CowCheckSaveRequest setTCowCheck(Map<String, JSONArray> tCowCheck) {
        this.tCowCheck = tCowCheck;
        return this;
    }
}
