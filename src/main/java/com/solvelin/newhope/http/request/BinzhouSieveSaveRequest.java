/*
 * Saves tFeedBinzhouSieve records as a JSON body. The constructor fixes the user id used in the
 * query string, and setList supplies the map of keys to JSON arrays that forms the body.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class BinzhouSieveSaveRequest implements IRequestApi, IRequestType {


    private Map<String, JSONArray> list;
    private String _userid;


    public BinzhouSieveSaveRequest(String _userid) {
        this._userid = _userid;
    }

    public BinzhouSieveSaveRequest setList(Map<String, JSONArray> list) {
        this.list = list;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "tFeedBinzhouSieve/save?userId=" + _userid;
    }
}
