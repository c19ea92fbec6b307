// Stand-in for the calvirio IR SDK hub Wi-Fi configuration (DeviceConfig, Gizwits airlink).
// No hub listens here, so a run ends with GIZ_SDK_DEVICE_CONFIG_TIMEOUT.
package com.calvirio.sdk.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calvirio.sdk.wifi.listener.IDeviceConfigListener;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

public class DeviceConfig {
    private final IDeviceConfigListener listener;

    public DeviceConfig(Context context, IDeviceConfigListener listener) {
        this.listener = listener;
    }

    public void setPwdSSID(String ssid, String password) {
        // The airlink run below carries the same network.
    }

    public void startAirlink(String ssid, String password) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.didSetDeviceOnboardingX(GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_TIMEOUT, null);
            }
        });
    }
}
