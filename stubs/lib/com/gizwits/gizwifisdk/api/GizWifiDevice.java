// Stand-in for the Gizwits SDK's GizWifiDevice: a device known to the Gizwits cloud (MAC, device id, product key, network state); with no Gizwits cloud here, subscribing to its updates brings none.
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;

public class GizWifiDevice {
    private final String macAddress;
    private final String did;
    private final String productKey;
    private final GizWifiDeviceNetStatus netStatus;

    public GizWifiDevice(String macAddress, String did, String productKey, GizWifiDeviceNetStatus netStatus) {
        this.macAddress = macAddress;
        this.did = did;
        this.productKey = productKey;
        this.netStatus = netStatus;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDid() {
        return did;
    }

    public String getProductKey() {
        return productKey;
    }

    public GizWifiDeviceNetStatus getNetStatus() {
        return netStatus;
    }

    public void setSubscribe(boolean subscribe) {
    }
}
