// Stand-in for the QN scale SDK logger: writes to the Android log.
package com.qingniu.qnble.utils;

import android.util.Log;

public class QNLogUtils {

    public static void logAndWrite(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
