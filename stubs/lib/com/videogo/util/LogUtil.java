// Stand-in for the EZVIZ SDK's LogUtil: debug logging.
package com.videogo.util;

import android.util.Log;

public class LogUtil {

    public static void debugLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
