package com.welvivel.modanapp.model.request;

/** Body of the legacy uplus status call. */
public class HEOpStatusDto {
    private String deviceId;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
}
