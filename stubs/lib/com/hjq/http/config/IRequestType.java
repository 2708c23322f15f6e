/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/** How a POST request sends its fields. */
public interface IRequestType {

    BodyType getType();
}
