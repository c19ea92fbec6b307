/*
 * Reads the SSID of the Wi-Fi network the device is on, using static helpers that query the system
 * Wi-Fi and connectivity services through the caller's Context. getWifiName picks a source by API
 * level: on exactly O_MR1 it reads the connectivity extra info, otherwise WifiManager connection
 * info, then trims surrounding quotes. getSSIDByNetWorkId instead matches the current network id
 * against saved configurations.
 */
package com.welvivel.modanapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.Iterator;
import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

/**
 * 获得手机当前连接的WiFi名称
 */
public class WiFi5gManager {

    /**
     * 获得当前所连接的WIFI的名称
     *
     * @return 当前所连接的WIFI的名称
     */
    public static String getWifiName(Context context) {
        String str = "";

        int sdkVersion = Build.VERSION.SDK_INT;
        // Only O_MR1 exactly takes the ConnectivityManager path; every lower or higher level reads
        // WifiInfo.
        if (sdkVersion == Build.VERSION_CODES.O_MR1){
            str = getWifiNameO(context);
        }else{
            WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            String infoString = wifiInfo.toString();
            // str is empty here, so this just takes the SSID, which may come wrapped in double
            // quotes, e.g. "Home".
            str = str + wifiInfo.getSSID().toString();
            try {
                // Quotes are stripped here only when the SSID text is absent from the WifiInfo
                // string form; otherwise they are left for the trim below.
                if (!infoString.contains(str)) {
                    str = str.replaceAll("\"", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /* Android 4.2 以上和否之间的wifi名验证 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && str.startsWith("\"") && str.endsWith("\""))
            return str.substring(1, -1 + str.length());
        // Below JELLY_BEAN_MR1, or without a quote at both ends, the name is returned as it
        // stands, possibly empty.
        return str;
    }
    /**
     * Android 8.1（sdk27）中通过getExtraInfo()获取WIFI名称
     */
    private static String getWifiNameO(Context context) {

        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        String wifiSSID = networkInfo.getExtraInfo();
        // A blank extra info yields an empty name rather than null.
        if (StringUtils.isBlank(wifiSSID)) {
            return "";
        } else {
            // Every double quote is removed, not just the outer pair.
            return wifiSSID.replace("\"", "");
        }
    }


    /**
     * 根据network id找到系统中的Wireless Configuration信息，以获得SSID
     */
    public static String getSSIDByNetWorkId(Context context) {
        String ssid = "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // getConfiguredNetworks gives null while Wi-Fi is off; ssid then stays empty.
        List<WifiConfiguration> configured = wifiManager == null ? null : wifiManager.getConfiguredNetworks();
        if (configured != null) {
            // The active connection's network id is the match key; if no saved configuration
            // matches, ssid stays empty.
            int networkId = wifiManager.getConnectionInfo().getNetworkId();
            Iterator<WifiConfiguration> iterator = configured.iterator();
            WifiConfiguration wifiConf;
            while (iterator.hasNext()) {
                wifiConf = iterator.next();
                if (wifiConf.networkId == networkId) {
                    ssid = wifiConf.SSID;
                    break;
                }
            }
        }

        // Saved SSIDs carry quotes, so "Office" becomes Office.
        if (ssid.contains("\""))
            return ssid.replaceAll("\"", "");

        return ssid;
    }

    /**
     * 是否连接WIFI
     */
    private static  boolean isWifiConnect(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Reports the connected state of the legacy TYPE_WIFI network info.
        return wifiNetworkInfo.isConnected();
    }


}
