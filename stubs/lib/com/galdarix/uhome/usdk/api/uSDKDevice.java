// Stand-in for the galdarix uSDK device: its id.
package com.galdarix.uhome.usdk.api;

public class uSDKDevice {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
