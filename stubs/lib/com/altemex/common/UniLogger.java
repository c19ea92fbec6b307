// Stand-in for the altemex speech SDK logger: writes to the Android log.
package com.altemex.common;

import android.util.Log;

public class UniLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
