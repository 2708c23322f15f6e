/*
 * Saves tVetNippleScore records as a JSON body. The constructor's user id goes into the query
 * string, and setTVetNipples supplies the map of keys to JSON arrays, returning this for chaining.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class NippleScoreSaveRequest implements IRequestApi, IRequestType {


    private String _userid;

    public NippleScoreSaveRequest(String _userid) {
        this._userid = _userid;
    }

    /**
     * The body map stays null until setTVetNipples runs.
     */
    private Map<String, JSONArray> tVetNipples;

    @Override
    public String getApi() {
        return "tVetNippleScore/save?userId=" + _userid;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public NippleScoreSaveRequest setTVetNipples(Map<String, JSONArray> tVetNipples) {
        this.tVetNipples = tVetNipples;
        return this;
    }
}
