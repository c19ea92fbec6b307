// Stand-in for the Gizwits SDK entry point: the Gizwits cloud cannot be reached here, so starting the SDK only logs the app id.
package com.gizwits.gizwifisdk.api;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GizWifiSDK {
    private static final GizWifiSDK INSTANCE = new GizWifiSDK();

    public static GizWifiSDK sharedInstance() {
        return INSTANCE;
    }

    public void startWithAppID(Context context, String appId) {
        Log.i("GizWifiSDK", "started for app " + appId + ", no Gizwits cloud here");
    }

    public void startWithAppInfo(Context context, ConcurrentHashMap<String, String> appInfo,
                                 List<ConcurrentHashMap<String, String>> productInfo,
                                 ConcurrentHashMap<String, String> cloudServiceInfo, boolean autoSetDeviceDomain) {
        startWithAppID(context, appInfo.get("appId"));
    }
}
