/*
 * Thin wrappers that send a message to the Android log at debug or info level under the given tag.
 */
package rich;

import android.util.Log;

/**
 * 日志
 **/
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
