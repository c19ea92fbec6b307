/*
 * Serializable holder for a devices list of DeviceListVo; the getter returns the stored reference,
 * which is null until set.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class WgListVo implements Serializable {

    private List<DeviceListVo> devices;

    public List<DeviceListVo> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceListVo> devices) {
        this.devices = devices;
    }

}
