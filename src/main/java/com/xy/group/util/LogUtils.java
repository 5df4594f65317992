/*
 * Writes SDK log lines at debug, info, warn and error levels, all under one fixed tag so they can
 * be filtered together.
 */
package com.xy.group.util;

import android.util.Log;

/**
 * The XY SDK's log, under the tag XYGameSDK.
 */
public class LogUtils {
    private static final String TAG = "XYGameSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
