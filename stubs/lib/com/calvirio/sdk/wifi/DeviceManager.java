// Stand-in for the calvirio IR SDK hub manager over the Gizwits SDK (DeviceManager).
// The Gizwits cloud cannot be reached here: anonymous login finds no hub and no usable hub is listed.
package com.calvirio.sdk.wifi;

import android.content.Context;

import com.calvirio.sdk.utils.Logger;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    private static DeviceManager instance;
    private List<String> productKeys = new ArrayList<>();

    public static synchronized DeviceManager instanceDeviceManager(Context context) {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public void setProductKeyList(List<String> keys, List<String> secrets) {
        productKeys = keys;
    }

    public void setGizWifiCallBack(GizWifiCallBack callBack) {
        // Hubs are reported on discovery, which needs the Gizwits cloud.
    }

    public void userLoginAnonymous() {
        Logger.d("DeviceManager", "no Gizwits cloud here: no hub of products " + productKeys + " found");
    }

    public void exitLogin() {
        // Anonymous login never took place.
    }

    public List<GizWifiDevice> getCanUseGizWifiDevice() {
        return new ArrayList<>();
    }

    public boolean isOnline(GizWifiDeviceNetStatus status) {
        return status == GizWifiDeviceNetStatus.GizDeviceOnline || status == GizWifiDeviceNetStatus.GizDeviceControlled;
    }
}
