// Stand-in for the calvirio IR SDK hub Wi-Fi configuration (DeviceConfig, Gizwits airlink): a run
// hands the network to the hub nearby (device.NearbyDevice) and reports on the main thread the hub
// that joined, or GIZ_SDK_DEVICE_CONFIG_TIMEOUT when none did.
package com.calvirio.sdk.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calvirio.sdk.wifi.listener.IDeviceConfigListener;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import device.NearbyDevice;

public class DeviceConfig {
    private final Context context;
    private final IDeviceConfigListener listener;

    public DeviceConfig(Context context, IDeviceConfigListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPwdSSID(String ssid, String password) {
        // The airlink run below carries the same network.
    }

    public void startAirlink(final String ssid, final String password) {
        new Thread(() -> {
            String mac = NearbyDevice.join(context, ssid, password);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mac == null) {
                    listener.didSetDeviceOnboardingX(GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_TIMEOUT, null);
                } else {
                    listener.didSetDeviceOnboardingX(GizWifiErrorCode.GIZ_SDK_SUCCESS,
                            new GizWifiDevice(mac, mac, "", GizWifiDeviceNetStatus.GizDeviceOnline));
                }
            });
        }).start();
    }
}
