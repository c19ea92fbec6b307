package com.welvivel.modanapp.Interface;

/**
 * Service discovery, read and write results of the connected BLE device.
 */
public interface BleReadOrWriteCallback {

    void onServicesDiscovered(int status);

    void onDiscoverServicesFail(int reason);

    void onReadSuccess();

    void onReadFail(int status);

    void onWriteSuccess();

    void onWriteFail(int status);
}
