/*
 * Saves tCowKetosis records as a JSON body. The user id is taken at construction, and the records
 * are set through a chained setter.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class KetosisSaveRequest implements IRequestApi, IRequestType {

    private String _userid;
    /**
     * Map of keys to JSON arrays sent as the body; it stays null until setTCowKetosisList runs.
     */
    private Map<String, JSONArray> tCowKetosisList;

    public KetosisSaveRequest(String _userid) {
        this._userid = _userid;
    }

    @Override
    public String getApi() {
        return "tCowKetosis/save?userid=" + _userid;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public KetosisSaveRequest setTCowKetosisList(Map<String, JSONArray> tCowKetosisList) {
        this.tCowKetosisList = tCowKetosisList;
        return this;
    }
}
