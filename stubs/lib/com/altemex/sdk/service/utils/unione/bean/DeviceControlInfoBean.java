// Stand-in for the altemex speech SDK bound-device list, parsed from JSON.
package com.altemex.sdk.service.utils.unione.bean;

import java.util.List;

public class DeviceControlInfoBean {
    private List<DevicesBean> devices;

    public List<DevicesBean> getDevices() {
        return devices;
    }
}
