/*
 * Sends log lines to android.util.Log at debug, info and error level under the caller's tag.
 */
package utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class AppLogger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, Exception exception) {
        // String.valueOf writes "null" for an exception that has no message; the exception itself
        // is still passed on for its stack trace.
        Log.e(tag, String.valueOf(exception.getMessage()), exception);
    }
}
