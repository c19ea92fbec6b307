package com.welvivel.modanapp.third.yzs.bluebooth;

/**
 * JSON message on the speaker's BLE channel: the app sends operate "connectWifi" with ssid and
 * password; the speaker answers with its udid, then with the status "success", "fail" or
 * "timeout".
 */
public class BluetoothMessage {
    private String operate;
    private String ssid;
    private String password;
    private String udid;
    private String status;

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
