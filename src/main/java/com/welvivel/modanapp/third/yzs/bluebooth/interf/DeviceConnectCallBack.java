/*
 * Callback that reports only whether a device connection succeeded, as a single boolean.
 */
package com.welvivel.modanapp.third.yzs.bluebooth.interf;

public interface DeviceConnectCallBack {
    void onDeviceConnect(boolean success);
}
