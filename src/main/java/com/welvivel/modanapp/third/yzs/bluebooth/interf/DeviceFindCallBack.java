/*
 * Callback that reports a found flag together with the BluetoothDevice it concerns.
 */
package com.welvivel.modanapp.third.yzs.bluebooth.interf;

import android.bluetooth.BluetoothDevice;

public interface DeviceFindCallBack {
    void onDeviceFind(boolean isFound, BluetoothDevice sd);
}
