package com.solvelin.newhope.http.request;

import base.http.api.config.RequestApi;
import base.http.api.config.RequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

/**
 * JSON-body save request whose only query value is the constructor's _userid.
 */
public class BinzhouSieveSaveRequest implements RequestApi, RequestType {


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
        // The value is concatenated unencoded, so characters such as '&' in it would split the
        // query.
        return "tFeedBinzhouSieve/save?userId=" + _userid;
    }
}
