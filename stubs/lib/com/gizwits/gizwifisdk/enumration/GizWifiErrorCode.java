// Stand-in for the Gizwits SDK's GizWifiErrorCode: result codes of SDK calls and device configuration.
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiErrorCode {
    GIZ_SDK_SUCCESS, GIZ_SDK_DEVICE_CONFIG_IS_RUNNING, GIZ_SDK_DEVICE_CONFIG_TIMEOUT
}
