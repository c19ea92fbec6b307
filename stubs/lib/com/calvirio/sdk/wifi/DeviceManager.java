// Stand-in for the calvirio IR SDK hub manager over the Gizwits SDK (DeviceManager).
// The Gizwits cloud is played by the stand-in cloud (YkanCloud "yk_hubs"): the usable hubs are the
// online ones it lists, asked for on each call; anonymous login and its discovery callback have
// nothing more to report.
package com.calvirio.sdk.wifi;

import android.content.Context;

import com.calvirio.sdk.api.YkanCloud;
import com.calvirio.sdk.utils.Logger;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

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
        // Hubs are listed by getCanUseGizWifiDevice as asked; no later discovery is reported.
    }

    public void userLoginAnonymous() {
        Logger.d("DeviceManager", "anonymous login for products " + productKeys);
    }

    public void exitLogin() {
        // Anonymous login keeps no session here.
    }

    /** Waits for the cloud's answer on a worker thread, as the caller may be the main thread. */
    public List<GizWifiDevice> getCanUseGizWifiDevice() {
        FutureTask<List<GizWifiDevice>> hubs = new FutureTask<>(new Callable<List<GizWifiDevice>>() {
            @Override
            public List<GizWifiDevice> call() throws Exception {
                List<GizWifiDevice> list = new ArrayList<>();
                for (JsonElement e : YkanCloud.post("yk_hubs").getAsJsonArray("data")) {
                    JsonObject hub = e.getAsJsonObject();
                    list.add(new GizWifiDevice(hub.get("mac").getAsString(), hub.get("did").getAsString(),
                            hub.get("product_key").getAsString(), GizWifiDeviceNetStatus.GizDeviceOnline));
                }
                return list;
            }
        });
        new Thread(hubs).start();
        try {
            return hubs.get();
        } catch (Exception e) {
            Logger.e("DeviceManager", "no hub list: " + e);
            return new ArrayList<>();
        }
    }

    public boolean isOnline(GizWifiDeviceNetStatus status) {
        return status == GizWifiDeviceNetStatus.GizDeviceOnline || status == GizWifiDeviceNetStatus.GizDeviceControlled;
    }
}
