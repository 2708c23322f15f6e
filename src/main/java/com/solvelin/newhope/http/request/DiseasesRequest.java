/*
 * Describes a query to the fixed path tCowDisease/getDiserses; nothing goes into the path, and the
 * disease text is held as a field.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class DiseasesRequest implements IRequestApi {

    private String disease;

    public DiseasesRequest setDisease(String disease) {
        this.disease = disease;
        return this;
    }

    @Override
    public String getApi() {
        return "tCowDisease/getDiserses";
    }
}
