/*
 * Builds a JSON-body save call for tAmongcowMoveBar. The user id comes from the constructor and
 * gdStyle from a chained setter, and both are placed in the query string. The move list map goes
 * in the body.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class AmongcowMoveBarSaveRequest implements IRequestApi, IRequestType {
    private Map<String, JSONArray> tAmongcowMoveBarList;
    private String _userid;
    private String gdStyle;


    public AmongcowMoveBarSaveRequest(String _userid) {
        this._userid = _userid;
    }

    public AmongcowMoveBarSaveRequest setTAmongcowMoveBarList(Map<String, JSONArray> tAmongcowMoveBarList) {
        this.tAmongcowMoveBarList = tAmongcowMoveBarList;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public AmongcowMoveBarSaveRequest setGdStyle(String gdStyle) {
        this.gdStyle = gdStyle;
        return this;
    }

    @Override
    public String getApi() {
        // Read when the path is built, so setGdStyle must run first; otherwise concatenation
        // writes gdStyle=null.
        return "tAmongcowMoveBar/save?userId=" + _userid+"&gdStyle="+gdStyle;

    }
}
