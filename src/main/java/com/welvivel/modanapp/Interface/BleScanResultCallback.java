package com.welvivel.modanapp.Interface;

import android.bluetooth.BluetoothDevice;

/**
 * Start result of an LE scan and each device it finds.
 */
public interface BleScanResultCallback {

    void onSuccess();

    void onFail();

    void onFindDevice(BluetoothDevice device, int rssi, byte[] scanRecord);
}
