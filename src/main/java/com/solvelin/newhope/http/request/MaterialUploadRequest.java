/*
 * Uploads a material file to upload/uploadMaterial together with a cow number, a title and a
 * cattle id. Each value is set through a setter that returns this, and the HTTP library reads all
 * four fields when sending.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

import java.io.File;

public class MaterialUploadRequest implements IRequestApi {
    private File file;
    private String cownum;
    private String title;
    private String fdCattleId;


    @Override
    public String getApi() {
        return "upload/uploadMaterial";
    }

    public MaterialUploadRequest setFile(File file) {
        this.file = file;
        return this;
    }

    public MaterialUploadRequest setFdCattleId(String fdCattleId) {
        this.fdCattleId = fdCattleId;
        return this;
    }

    public MaterialUploadRequest setTitle(String title) {
        this.title = title;
        return this;
    }

    public MaterialUploadRequest setCownum(String cownum) {
        this.cownum = cownum;
        return this;
    }
}
