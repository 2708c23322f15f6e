/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http;

import android.util.Log;

/** Writes the library's errors to the Android log. */
public final class EasyLog {

    private static final String TAG = "EasyHttp";

    public static void print(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
