/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http.model;

/** How a POST request sends its fields: as a form (multipart when a field is a File) or as a JSON object. */
public enum BodyType {
    FORM,
    JSON
}
