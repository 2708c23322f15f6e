/*
 * Describes the cowMessage/abortionUpload call: three string fields, filled through chained
 * setters that each return this, are the parameters the HTTP library reads from the object when it
 * sends the request.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class AbortionUploadRequest implements IRequestApi {

    private String upload_json;
    private String loginId;
    private String mobileType;

    @Override
    public String getApi() {
        return "cowMessage/abortionUpload";
    }

    public AbortionUploadRequest setLoginId(String loginId) {
        this.loginId = loginId;
        return this;
    }

    public AbortionUploadRequest setMobileType(String mobileType) {
        this.mobileType = mobileType;
        return this;
    }

    /**
     * The setter's camel-case name writes the underscored field, so the parameter name that goes
     * out is upload_json.
     */
    public AbortionUploadRequest setUploadJson(String upload_json) {
        this.upload_json = upload_json;
        return this;
    }

}
