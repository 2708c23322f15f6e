/*
 * Updates cow photos through tCowInfo/updatePhotoByWid with a JSON body. The user id is fixed by
 * the constructor and appended to the path, and setTCowInfo supplies the map of keys to JSON
 * arrays sent as the body.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class CowPhotoUpdateRequest implements IRequestApi, IRequestType {

    private String _userid;
    private Map<String, JSONArray> tCowInfo;

    public CowPhotoUpdateRequest(String _userid) {
        this._userid = _userid;
    }

    @Override
    public String getApi() {
        return "tCowInfo/updatePhotoByWid?userId="+_userid;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public CowPhotoUpdateRequest setTCowInfo(Map<String, JSONArray> tCowInfo) {
        this.tCowInfo = tCowInfo;
        return this;
    }
}
