/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http.exception;

/** The server answered, but its result reports a failure. */
public final class ResultException extends HttpException {

    /**
     * This stub drops the data, unlike EasyHttp, whose ResultException keeps it for getData().
     */
    public ResultException(String message, Object data) {
        super(message);
    }
}
