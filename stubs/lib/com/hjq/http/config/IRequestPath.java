/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http.config;

/** The path put between the host and each request's api. */
public interface IRequestPath {

    String getPath();
}
