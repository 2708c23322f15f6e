/*
 * Sends tFeedCalvesWeaned records in a JSON body. userId from the constructor and gdStyle from a
 * chained setter are both appended to the query string, and the records themselves arrive as a map
 * of keys to JSON arrays.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class CalvesWeanedSaveRequest implements IRequestApi, IRequestType {

    private Map<String, JSONArray> tFeedCalvesWeaneds;
    private String _userid;
    private String gdStyle;


    public CalvesWeanedSaveRequest(String _userid) {
        this._userid = _userid;
    }

    @Override
    public String getApi() {
        // gdStyle is read when the path is built, so an unset value becomes the text null.
        return "tFeedCalvesWeaned/save?userId=" + _userid + "&gdStyle="+gdStyle;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public CalvesWeanedSaveRequest setGdStyle(String gdStyle) {
        this.gdStyle = gdStyle;
        return this;
    }

    public CalvesWeanedSaveRequest setTFeedCalvesWeaneds(Map<String, JSONArray> tFeedCalvesWeaneds) {
        this.tFeedCalvesWeaneds = tFeedCalvesWeaneds;
        return this;
    }
}
