/*
 * Forwards messages to android.util.Log only while App.isDebug is true; otherwise every call
 * returns without logging. The single-argument overloads use the fixed tag "Drarovio" and delegate
 * to the tagged ones.
 */
package com.drarovio.publish.common.utils;

import android.util.Log;

import com.drarovio.publish.App;

@SuppressWarnings("unused")
public class LogUtils {

    private static final String TAG = "Drarovio";

    public static void i(String msg) {
        if (App.isDebug)
            LogUtils.i(TAG, msg);
    }

    public static void d(String msg) {
        if (App.isDebug)
            LogUtils.d(TAG, msg);
    }

    public static void e(String msg) {
        if (App.isDebug)
            LogUtils.e(TAG, msg);
    }

    public static void v(String msg) {
        if (App.isDebug)
            LogUtils.v(TAG, msg);

    }

    public static void i(String tag, String msg) {
        if (App.isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (App.isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (App.isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (App.isDebug) {
            Log.v(tag, msg);
        }
    }
}
