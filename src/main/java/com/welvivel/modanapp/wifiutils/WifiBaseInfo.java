/*
 * Plain data holder for one Wi-Fi network's identity, addressing and signal values, with no logic.
 */
package com.welvivel.modanapp.wifiutils;

public class WifiBaseInfo {
	public String ssid;
	public String bssid;
	public String encrypt_type;
	public int ssidIshidden;
	public String gatewayip;
	public String localip;
	public String maskip;
	public int device_count;
    public String frequency;
	public int rssi;
}
