// Stand-in for the Gizwits SDK's GizWifiDeviceNetStatus: whether a device is offline, online or controllable.
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiDeviceNetStatus {
    GizDeviceOffline, GizDeviceOnline, GizDeviceControlled
}
