/*
 * Writes messages to the Android log under one fixed tag at info, debug or verbose level, while a
 * caller's own tag only prefixes the message text.
 */
package com.telvavex.shoppingguide.util.common;

import android.util.Log;

/**
 * android.util.Log under the app's fixed tag.
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logMessage(String msg) {
        Log.v(TAG, msg);
    }

    /**
     * The caller's tag is glued straight onto the message with no separator, and the entry still
     * goes out at debug level under the fixed tag.
     */
    public static void logTagMessage(String tag, String msg) {
        Log.d(TAG, tag + msg);
    }
}
