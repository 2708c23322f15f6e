/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http.exception;

import okhttp3.Response;

/** The server answered with an unsuccessful HTTP status. */
public final class ResponseException extends HttpException {

    /**
     * This stub drops the response, unlike EasyHttp, whose ResponseException keeps it for
     * getResponse().
     */
    public ResponseException(String message, Response response) {
        super(message);
    }
}
