package com.welvivel.modanapp.third.yzs.bluebooth;

import android.bluetooth.BluetoothDevice;

/**
 * Hidden BluetoothDevice calls, reached by reflection.
 */
public class ClsUtils {

    /** Unpairs the device; true when the platform accepted the request. */
    public static boolean removeBond(BluetoothDevice device) throws Exception {
        return (Boolean) BluetoothDevice.class.getMethod("removeBond").invoke(device);
    }
}
