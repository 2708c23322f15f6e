/*
 * Request with an empty API path, no fields and no parameters.
 */
package com.solvelin.newhope.http.request;

import com.hjq.http.config.IRequestApi;

public class EmptyPathRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "";
    }
}
