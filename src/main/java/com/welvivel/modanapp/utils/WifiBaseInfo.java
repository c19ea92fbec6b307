/*
 * Plain holder of one Wi-Fi network's details and the device's addresses on it, without behaviour.
 */
package com.welvivel.modanapp.utils;

public class WifiBaseInfo {
    public String ssid;//名称
    public int rssi;
    public int ssidIshidden;//隐藏
    public String frequency;
    public String encrypt_type;//类型
    public String gatewayip;
    public String bssid;
    public int device_count;
    public String maskip;
    public String localip;
}
