// Stand-in for the calvirio IR SDK hub Wi-Fi configuration listener.
package com.calvirio.sdk.wifi.listener;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

public interface IDeviceConfigListener {

    void didSetDeviceOnboardingX(GizWifiErrorCode result, GizWifiDevice device);

    void didSetDeviceOnboarding(GizWifiErrorCode result, String mac, String did, String productKey);
}
