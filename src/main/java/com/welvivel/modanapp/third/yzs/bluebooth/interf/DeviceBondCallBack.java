/*
 * Callback that reports a bond result as a success flag together with the BluetoothDevice it
 * concerns.
 */
package com.welvivel.modanapp.third.yzs.bluebooth.interf;

import android.bluetooth.BluetoothDevice;

public interface DeviceBondCallBack {
    void onDeviceBond(boolean success, BluetoothDevice sd);
}
