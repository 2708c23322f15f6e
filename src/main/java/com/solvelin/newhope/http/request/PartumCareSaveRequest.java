/*
 * Saves tVetPartumCare records in a JSON body. The constructor stores the user id in the userid
 * field, and setGdStyle and setTVetPartumCares fill the rest. getApi appends userId and gdStyle to
 * the query string.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class PartumCareSaveRequest implements IRequestApi, IRequestType {

    private String userid;
    private Map<String, JSONArray> tVetPartumCares;
    private String gdStyle;

    public PartumCareSaveRequest(String userId) {
        this.userid = userId;
    }

    @Override
    public String getApi() {
        // Both query values are concatenated at call time, so a gdStyle that was never set becomes
        // the text null.
        return "tVetPartumCare/save?userId="+userid +"&gdStyle="+gdStyle;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public PartumCareSaveRequest setGdStyle(String gdStyle) {
        this.gdStyle = gdStyle;
        return this;
    }

    public PartumCareSaveRequest setTVetPartumCares(Map<String, JSONArray> tVetPartumCares) {
        this.tVetPartumCares = tVetPartumCares;
        return this;
    }
}
