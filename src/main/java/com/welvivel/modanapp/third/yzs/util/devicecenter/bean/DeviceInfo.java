/*
 * Holds one speaker's settings and client details as plain fields with getters and setters, and
 * checks none of the values. DeviceCenterUtil puts it in the data of its device requests and
 * caches it through JsonTool as a JSON string; the class is also Serializable.
 */
package com.welvivel.modanapp.third.yzs.util.devicecenter.bean;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    /**
     * 音乐音量
     */
    private int musicVolume;
    /**
     * 提醒音量
     */
    private int alarmVolume;
    /**
     * 唤醒词
     */
    private String wakeWord;
    /**
     * 音箱昵称
     */
    private String speaker;
    /**
     * 蓝牙开关
     */
    private int bluetoothSwitch;
    /**
     * 网络名称
     */
    private String networkName;
    /**
     * 客户端应用程序版本
     */
    private String appVersion;
    /**
     * 客户端应用程序版本编码
     */
    private int appVersionCode;
    /**
     * 客户端系统版本
     */
    private String osVersion;
    /**
     * 客户端系统版本编码
     */
    private int osVersionCode;

    /**
     * 音箱唯一标识码
     */
    private String udid;

    /**
     * Int fields are 0 on a new instance, which is also what getCacheDeviceInfo yields when
     * nothing is cached, so a 0 cannot tell an unset volume from a real zero.
     */
    public int getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }

    public int getAlarmVolume() {
        return alarmVolume;
    }

    public void setAlarmVolume(int alarmVolume) {
        this.alarmVolume = alarmVolume;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getWakeWord() {
        return wakeWord;
    }

    public void setWakeWord(String wakeWord) {
        this.wakeWord = wakeWord;
    }

    public int getBluetoothSwitch() {
        return bluetoothSwitch;
    }

    /**
     * The switch state is kept as an int, and the class sets no allowed range for it.
     */
    public void setBluetoothSwitch(int bluetoothSwitch) {
        this.bluetoothSwitch = bluetoothSwitch;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getOsVersionCode() {
        return osVersionCode;
    }

    public void setOsVersionCode(int osVersionCode) {
        this.osVersionCode = osVersionCode;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * DeviceCenterUtil overwrites this with the stored udid before each request, so a value set by
     * a caller is not what gets sent.
     */
    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

}
