/*
 * Single callback fired when the current account is logged in on another device.
 */
package com.welvivel.modanapp.third.yzs.util.mqtt.impl;

public interface UserAccountRejectCallBack {
    void onOtherDeviceLogin();
}
