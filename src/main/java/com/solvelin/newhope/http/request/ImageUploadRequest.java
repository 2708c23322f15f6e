/*
 * Uploads one image file to update/image. The file is set through a chained setter and read from
 * the field.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

import java.io.File;

public class ImageUploadRequest implements IRequestApi {

    private File image;

    public ImageUploadRequest setImage(File image) {
        this.image = image;
        return this;
    }

    @Override
    public String getApi() {
        return "update/image";
    }
}
