package com.welvivel.modanapp.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's current Wi-Fi link: its BSSID and its SSID without the quotes Android adds.
 */
public class EspWifiAdminSimple {

    private final Context context;

    public EspWifiAdminSimple(Context context) {
        this.context = context.getApplicationContext();
    }

    private WifiInfo info() {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    public String getWifiConnectedBssid() {
        WifiInfo info = info();
        return info == null ? null : info.getBSSID();
    }

    /**
     * The connected SSID, unquoted; the given name when the phone reports none.
     */
    public String getWifiConnectedSsidAscii(String ssid) {
        WifiInfo info = info();
        String connected = info == null ? null : info.getSSID();
        if (connected == null || connected.isEmpty() || "<unknown ssid>".equals(connected)) {
            return ssid;
        }
        if (connected.length() > 1 && connected.startsWith("\"") && connected.endsWith("\"")) {
            connected = connected.substring(1, connected.length() - 1);
        }
        return connected;
    }
}
