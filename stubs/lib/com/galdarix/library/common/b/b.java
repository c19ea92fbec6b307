// Stand-in for the galdarix uSDK logger (obfuscated name kept): a = debug, d = error, with format arguments.
package com.galdarix.library.common.b;

import android.util.Log;

public class b {
    private static final String TAG = "uSDK";

    public static void a(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void d(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
