package com.welvivel.modanapp.third.yzs.util.devicecenter.bean;

/** Reply of a device-settings change; only its status is read. */
public class DeviceModInfo {
}
