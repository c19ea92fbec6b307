// Stand-in for the ixsario smart-home MQTT SDK logger: writes to the Android log.
package com.ixsario.smarthome.mqtt.utils;

import android.util.Log;

public class XcLogger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
