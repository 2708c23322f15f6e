/*
 * Saves tPubVehicle records as a JSON body. The constructor fixes the user id appended to the
 * query string, and setTPubVehicles supplies the map of keys to JSON arrays, returning this for
 * chaining.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class VehicleSaveRequest implements IRequestApi, IRequestType {

    private Map<String, JSONArray> tPubVehicles;
    private String userId;

    public VehicleSaveRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApi() {
        return "tPubVehicle/save?userId=" + userId;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public VehicleSaveRequest setTPubVehicles(Map<String, JSONArray> tPubVehicles) {
        this.tPubVehicles = tPubVehicles;
        return this;
    }
}
