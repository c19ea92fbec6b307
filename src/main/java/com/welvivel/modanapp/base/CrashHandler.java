package com.welvivel.modanapp.base;

import android.os.Environment;

/**
 * Storage paths used with crash and bundle files.
 */
public class CrashHandler {

    /** Root of the shared storage, e.g. /storage/emulated/0. */
    public static String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
