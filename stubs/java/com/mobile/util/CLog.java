// Stand-in for the camera SDK's CLog: the log calls go to android.util.Log.
package com.mobile.util;

import android.util.Log;

public class CLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
