/*
 * Writes one-click login logs: d under the caller's tag, e under the fixed tag RichAuth.
 */
package com.rich.oauth.util;

import android.util.Log;

/**
 * 一键登录日志
 **/
public class RichLogUtil {
    private static final String TAG = "RichAuth";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
