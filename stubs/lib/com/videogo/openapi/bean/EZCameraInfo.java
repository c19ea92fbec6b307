// Stand-in for the EZVIZ SDK's EZCameraInfo: which camera (device serial, channel, name) a screen is about.
package com.videogo.openapi.bean;

import java.io.Serializable;

public class EZCameraInfo implements Serializable {
    private String deviceSerial;
    private int cameraNo;
    private String cameraName;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }
}
