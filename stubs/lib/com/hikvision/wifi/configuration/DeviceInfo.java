// Stand-in for the Hikvision Wi-Fi configuration SDK's DeviceInfo: a camera reported during configuration and how far it got (on Wi-Fi, on the platform).
package com.hikvision.wifi.configuration;

public class DeviceInfo {

    public enum State {
        WIFI, PLAT
    }

    private final String serialNo;
    private final State state;

    public DeviceInfo(String serialNo, State state) {
        this.serialNo = serialNo;
        this.state = state;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public State getState() {
        return state;
    }
}
