package com.welvivel.modanapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.UUID;

import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;

/**
 * Facts about this phone and this installation that requests send.
 */
public class AppUtils {

    public interface OnGetUuidLis {
        void getUuid(String uuid);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppbrand(Context context) {
        return Build.BRAND;
    }

    public static String getAppmodel(Context context) {
        return Build.MODEL;
    }

    /** An id made once for this installation and kept in SharedPreferences "udid". */
    public static String getUUID(Context context) {
        String udid = (String) SPUtils.get(context, "udid", "");
        if (StringUtils.isBlank(udid)) {
            udid = UUID.randomUUID().toString();
            SPUtils.put(context, "udid", udid);
        }
        return udid;
    }

    /**
     * The Wi-Fi MAC address, or this installation's id where the system hides the MAC. The answer
     * is never blank, so the listener for a late answer is not needed.
     */
    public static String getLocalMacAddress(Context context, final OnGetUuidLis lis) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return getUUID(context);
        }
        WifiInfo info = wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        if (StringUtils.isBlank(mac) || "02:00:00:00:00:00".equals(mac)) {
            return getUUID(context);
        }
        return mac;
    }
}
