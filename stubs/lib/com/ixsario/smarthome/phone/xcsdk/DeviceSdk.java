// Stand-in for the ixsario device-config SDK (native DeviceSdk).
// No device answers a scan or a Wi-Fi configuration here: commands report -1 (not available),
// polling waits and finds nothing, and the callback is never called.
package com.ixsario.smarthome.phone.xcsdk;

import android.content.Context;

import com.ixsario.smarthome.phone.XCallback;

public class DeviceSdk {
    private static final int NOT_AVAILABLE = -1;
    private static final long POLL_MILLIS = 200;
    private static DeviceSdk instance;
    private XCallback callback;

    public static synchronized DeviceSdk getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceSdk();
        }
        return instance;
    }

    public void setXCallback(XCallback callback) {
        this.callback = callback;
    }

    public int XConfigStart(String ssid, String key, String pkSecret, byte[] extra) {
        return NOT_AVAILABLE;
    }

    public int XConfigStop() {
        return 0;
    }

    public int cmdExec(int cmd, String params) {
        return NOT_AVAILABLE;
    }

    /** Waits for device events; none come, so this returns 0 after a short wait. */
    public int polling() {
        try {
            Thread.sleep(POLL_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return 0;
    }
}
