package com.welvivel.modanapp.Interface;

/**
 * A notification from the device: the characteristic uuid and the value as lower-case hex.
 */
public interface GetDataCallback {

    void onGetData(String uuid, String data);
}
