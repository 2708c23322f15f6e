/*
 * Describes a request to tCowAbortion/save whose body is sent as JSON; the user id goes into the
 * path, and the record map, set through the chained setter, is held as a field for the body.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class AbortionSaveRequest implements IRequestApi, IRequestType {

    private String _userid;
    private Map<String, JSONArray> tCowAbortionList;

   public AbortionSaveRequest(String userid){
       this._userid = userid;
   }

    @Override
    public String getApi() {
        // Built on every read; "u7" gives tCowAbortion/save?userId=u7, and a null id gives
        // userId=null, since Java writes null as text.
        return "tCowAbortion/save?userId=" + _userid;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public AbortionSaveRequest setTCowAbortionList(Map<String, JSONArray> tCowAbortionList) {
        this.tCowAbortionList = tCowAbortionList;
        return this;
    }

}
