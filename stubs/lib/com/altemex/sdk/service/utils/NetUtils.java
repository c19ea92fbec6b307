// Stand-in for the altemex speech SDK network helper: reads the Wi-Fi scan results of the system.
package com.altemex.sdk.service.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class NetUtils {

    public static void init() {
        // The Wi-Fi service is looked up from ContextUtils' context on each read.
    }

    public static List<ScanResult> getWifiList() {
        WifiManager wifiManager = (WifiManager) ContextUtils.getContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wifiManager.getScanResults();
        return results == null ? new ArrayList<ScanResult>() : results;
    }
}
