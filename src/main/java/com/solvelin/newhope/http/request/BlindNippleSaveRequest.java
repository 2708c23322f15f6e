/*
 * Describes a JSON-body request to tVetBlindNipple/save, with the user id given at construction
 * and placed in the path, and the record map held as a field.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class BlindNippleSaveRequest implements IRequestApi, IRequestType {

    private Map<String, JSONArray> tVetBlindNipples;
    private String userId;

    public BlindNippleSaveRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApi() {
        // "u3" gives tVetBlindNipple/save?userId=u3; the id cannot change after construction
        // because there is no setter.
        return "tVetBlindNipple/save?userId=" + userId;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public BlindNippleSaveRequest setTVetBlindNipples(Map<String, JSONArray> tVetBlindNipples) {
        this.tVetBlindNipples = tVetBlindNipples;
        return this;
    }
}
