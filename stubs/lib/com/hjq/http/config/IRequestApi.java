/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http.config;

/** A request: its path after the server's host and path; its fields are the parameters. */
public interface IRequestApi {

    String getApi();
}
