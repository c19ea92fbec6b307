package com.ixsario.smarthome.phone;

/**
 * Receives events for devices found by a scan; the details arrive as one string.
 */
public interface XCallback {

    /**
     * 设备信息回调
     *
     * @param devices 搜索到的设备信息
     */
    void deviceEventCallback(String devices);
}
