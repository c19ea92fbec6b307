// Stand-in for the Hikvision Wi-Fi configuration SDK's DeviceDiscoveryListener: hears of cameras found or lost during configuration, and of errors.
package com.hikvision.wifi.configuration;

public interface DeviceDiscoveryListener {
    void onDeviceFound(DeviceInfo deviceInfo);

    void onDeviceLost(DeviceInfo deviceInfo);

    void onError(String message, int errorCode);
}
