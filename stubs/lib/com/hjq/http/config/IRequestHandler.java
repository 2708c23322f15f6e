/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http.config;

import android.content.Context;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/** Turns every response into the listener's result type, and every failure into the exception it gets. */
public interface IRequestHandler {

    Object requestSucceed(Context context, Response response, Type type) throws Exception;

    Exception requestFail(Context context, Exception e);

    @Deprecated
    default void requestStart(Context context, Call call) {}

    @Deprecated
    default void requestEnd(Context context, Call call) {}
}
