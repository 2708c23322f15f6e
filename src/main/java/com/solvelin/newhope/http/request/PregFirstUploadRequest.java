/*
 * Describes a JSON-body request to tCowPregDiagnose/pregFirstUpload; the user id, style flag and
 * diagnosis map come through chained setters.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.Map;

import org.json.JSONArray;

public class PregFirstUploadRequest implements IRequestApi, IRequestType {

    private Map<String, JSONArray> tCowPregDiagnoseList;
    private String gdStyle;//A=新增；E=修改；
    private String userId;

    @Override
    public String getApi() {
        // Both the user id and the style go into the path, e.g. "u1" and "A" give
        // tCowPregDiagnose/pregFirstUpload?userId=u1&gdStyle=A; either one left unset appears as
        // null.
        return "tCowPregDiagnose/pregFirstUpload?userId=" + userId + "&gdStyle=" + gdStyle;
    }

    public PregFirstUploadRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public PregFirstUploadRequest setGdStyle(String gdStyle) {
        this.gdStyle = gdStyle;
        return this;
    }

    public PregFirstUploadRequest setTCowPregDiagnoseList(Map<String, JSONArray> tCowPregDiagnoseList) {
        this.tCowPregDiagnoseList = tCowPregDiagnoseList;
        return this;
    }
}
