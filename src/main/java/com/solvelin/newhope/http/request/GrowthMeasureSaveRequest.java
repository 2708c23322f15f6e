/*
 * Describes a JSON-body request to tCowGrowthMeasure/save; the user id is fixed at construction,
 * the style flag comes from a setter, and both go into the path while the measure map is held for
 * the body.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class GrowthMeasureSaveRequest implements IRequestApi, IRequestType {

    private String _userid;
    private String gdStyle;//A=新增；E=修改；
    private Map<String, JSONArray> tCowGrowthMeasureList;

    public GrowthMeasureSaveRequest(String userid) {
        this._userid = userid;
    }

    @Override
    public String getApi() {
        // With "u1" and "A" this gives tCowGrowthMeasure/save?userId=u1&gdStyle=A; if setGdStyle
        // was never called the path ends in gdStyle=null.
        return "tCowGrowthMeasure/save?userId=" + _userid + "&gdStyle=" + gdStyle;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public GrowthMeasureSaveRequest setGdStyle(String gdStyle) {
        this.gdStyle = gdStyle;
        return this;
    }

    public GrowthMeasureSaveRequest setTCowGrowthMeasureList(Map<String, JSONArray> tCowGrowthMeasureList) {
        this.tCowGrowthMeasureList = tCowGrowthMeasureList;
        return this;
    }
}
