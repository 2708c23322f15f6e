/*
 * Saves tCowMoveBar records with a JSON body. The constructor fixes the user id, setList supplies
 * the map of keys to JSON arrays, and setGdStyle supplies the style. userId and gdStyle are
 * appended to the query string.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class MoveBarSaveRequest implements IRequestApi, IRequestType {
    private Map<String, JSONArray> list;
    private String _userid;
    private String gdStyle;


    @Override
    public String getApi() {
        // gdStyle is read here, so an unset value is written as null.
        return "tCowMoveBar/save?userId=" +_userid+ "&gdStyle="+gdStyle;
    }

    public MoveBarSaveRequest(String _userid) {
        this._userid = _userid;
    }

    public MoveBarSaveRequest setList(Map<String, JSONArray> list) {
        this.list = list;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public MoveBarSaveRequest setGdStyle(String gdStyle) {
        this.gdStyle = gdStyle;
        return this;
    }
}
