// Stand-in for the calvirio IR SDK logger: writes to the Android log while mLogGrade is on.
package com.calvirio.sdk.utils;

import android.util.Log;

public class Logger {
    public static boolean mLogGrade = true;

    public static void d(String tag, String msg) {
        if (mLogGrade) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (mLogGrade) {
            Log.e(tag, msg);
        }
    }

    public static void q(String tag, String msg) {
        if (mLogGrade) {
            Log.i(tag, msg);
        }
    }
}
