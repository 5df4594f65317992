/*
 * Static logging helper in which each level has a printf-style overload and a plain-string
 * overload. All of them write under one tag and stay silent while the shared openLog flag is
 * false.
 */
package com.brabevel.sdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * All output uses the tag BRABEVEL_SDK. It stays off until init() or setDebugMode() turns it on.
 */
public class LogUtil {

    private static final String TAG = "BRABEVEL_SDK";
    private static boolean openLog = false;

    public static void init(Context context) {
        // The flag comes from BundleUtils.isLog for this context; whichever of init and
        // setDebugMode runs last decides its value.
        openLog = BundleUtils.isLog(context);
    }

    public static void setDebugMode(boolean isOpenLog) {
        openLog = isOpenLog;
    }

    public static void d(String format, Object... args) {
        if (openLog) {
            Log.d(TAG, formatMsg(format, args));
        }
    }

    public static void v(String format, Object... args) {
        if (openLog) {
            Log.v(TAG, formatMsg(format, args));
        }
    }

    public static void i(String format, Object... args) {
        if (openLog) {
            Log.i(TAG, formatMsg(format, args));
        }
    }

    public static void w(String format, Object... args) {
        if (openLog) {
            Log.w(TAG, formatMsg(format, args));
        }
    }

    public static void e(String format, Object... args) {
        if (openLog) {
            Log.e(TAG, formatMsg(format, args));
        }
    }

    private static String formatMsg(String format, Object... args) {
        // Formats only when arguments are given, so a message with a literal % and no arguments
        // passes through unparsed; with arguments, a bad format makes String.format throw.
        return (args.length > 0) ? String.format(format, args) : format;
    }

    /**
     * A call with a single string binds to these fixed-arity overloads before the varargs ones, so
     * it never reaches formatMsg.
     */
    public static void v(String logStr) {
        if (openLog) {
            Log.v(TAG, logStr);
        }
    }

    public static void d(String logStr) {
        if (openLog) {
            Log.d(TAG, logStr);
        }
    }

    public static void i(String logStr) {
        if (openLog) {
            Log.i(TAG, logStr);
        }
    }

    public static void w(String logStr) {
        if (openLog) {
            Log.w(TAG, logStr);
        }
    }

    public static void e(String logStr) {
        if (openLog) {
            Log.e(TAG, logStr);
        }
    }
}
