// Stand-in for the ixsario device-config SDK (native DeviceSdk). A scan for a product (command 2)
// is answered while polling by the device nearby once it has joined the network
// (device.NearbyDevice): the callback gets {"deviceId": its MAC, "productId"}. Other commands and
// XConfig's own Wi-Fi configuration report -1 (not available).
package com.ixsario.smarthome.phone.xcsdk;

import android.content.Context;

import com.ixsario.smarthome.phone.XCallback;

import org.json.JSONException;
import org.json.JSONObject;

import device.NearbyDevice;

public class DeviceSdk {
    private static final int NOT_AVAILABLE = -1;
    private static final long POLL_MILLIS = 200;
    private static DeviceSdk instance;
    private volatile XCallback callback;
    private volatile String scanning;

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
        scanning = null;
        return 0;
    }

    public int cmdExec(int cmd, String params) {
        if (cmd != 2) {
            return NOT_AVAILABLE;
        }
        try {
            scanning = new JSONObject(params).optString("productId");
            return 0;
        } catch (JSONException e) {
            return NOT_AVAILABLE;
        }
    }

    /** Waits for device events and passes on the answer to a running scan. */
    public int polling() {
        try {
            Thread.sleep(POLL_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String pid = scanning;
        XCallback c = callback;
        String mac = pid == null || c == null ? null : NearbyDevice.answer(pid);
        if (mac != null) {
            c.deviceEventCallback("{\"deviceId\":\"" + mac + "\",\"productId\":\"" + pid + "\"}");
        }
        return 0;
    }
}
