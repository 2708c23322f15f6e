/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http.exception;

/** The login is no longer valid. */
public final class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }
}
