// Stand-in for the altemex speech SDK bound-device entry, parsed from JSON.
package com.altemex.sdk.service.utils.unione.bean;

public class DevicesBean {
    private String udid;
    private boolean isActive;

    public String getUdid() {
        return udid;
    }

    public boolean isIsActive() {
        return isActive;
    }
}
