// Stand-in for the altemex speech SDK logger: writes to the Android log, formatting any arguments.
package com.altemex.sdk.service.utils;

import android.util.Log;

public class LogMgr {

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, args.length == 0 ? msg : String.format(msg, args));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
