/*
 * Describes a JSON-body request to tCowHoofs/save, with the user id fixed at construction, the
 * style flag from a setter, and the hoof record map held for the body.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class HoofsSaveRequest implements IRequestApi, IRequestType {

    private String userid;
    private String gdStyle;//A=新增；E=修改；
    private Map<String, JSONArray> tCowHoofs;

    public HoofsSaveRequest(String userid) {
        this.userid = userid;
    }

    @Override
    public String getApi() {
        // "u1" with style "E" gives tCowHoofs/save?userId=u1&gdStyle=E; an unset style gives
        // gdStyle=null.
        return "tCowHoofs/save?userId=" + userid + "&gdStyle=" + gdStyle;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    public HoofsSaveRequest setGdStyle(String gdStyle) {
        this.gdStyle = gdStyle;
        return this;
    }

    public HoofsSaveRequest setTCowHoofs(Map<String, JSONArray> tCowHoofs) {
        this.tCowHoofs = tCowHoofs;
        return this;
    }

}
