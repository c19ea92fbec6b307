// Stand-in for the calvirio IR SDK device type list reply.
package com.calvirio.sdk.model;

import java.util.List;

public class DeviceTypeResult extends BaseResult {
    private List<DeviceType> rs;

    public List<DeviceType> getRs() {
        return rs;
    }
}
