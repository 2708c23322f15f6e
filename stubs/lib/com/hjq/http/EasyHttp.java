/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http;

import android.content.Context;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

/** Entry point: EasyHttp.get(context).api(request).request(listener). */
public final class EasyHttp {

    public static GetRequest get(Context context) {
        return new GetRequest(context);
    }

    public static PostRequest post(Context context) {
        return new PostRequest(context);
    }
}
