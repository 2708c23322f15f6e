/*
 * Wraps android.util.Log. The info, debug and warn methods write only in debug builds, while the
 * chunked error method always writes and splits long messages into several entries.
 */
package com.solvelin.newhope.other;

import android.util.Log;

import com.solvelin.newhope.BuildConfig;

public class LogUtils {
    public static void logInfo(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, message);
        }
    }

    public static void logDebug(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, message);
        }
    }

    /**
     * Not gated by BuildConfig.DEBUG, unlike the other methods; a null or empty tag or message
     * writes nothing.
     */
    public static void logErrorChunked(String tag, String message) {
        if (tag == null || tag.length() == 0
                || message == null || message.length() == 0)
            return;
        // Segments are 3 * 1024 = 3072 characters; longer messages go out as successive
        // 3072-character entries, and the remainder is written last.
        int segmentSize = 3 * 1024;
        long length = message.length();
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            Log.e(tag, message);
        } else {
            while (message.length() > segmentSize) {// 循环分段打印日志

                String logContent = message.substring(0,
                        segmentSize);
                // The remainder is built by removing the chunk just taken from the message text.
                message = message.replace(logContent, "");
                Log.e(tag, logContent);
            }
            Log.e(tag, message);// 打印剩余日志
        }
    }

    public static void logWarn(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.w(tag, message);
        }
    }
}
