package com.solvelin.newhope.http.request;

import base.http.api.config.RequestApi;

/**
 * Request whose path is the empty string.
 */
public class EmptyPathRequest implements RequestApi {
    @Override
    public String getApi() {
        // Returning "" leaves the path empty rather than adding a segment.
        return "";
    }
}
