package com.welvivel.modanapp.Interface;

/**
 * Outcome of a BleHelper connect request: a refused request, then every GATT state change
 * (newState 2 means connected).
 */
public interface BleConnectionCallback {

    void onFail(int reason);

    void onConnectionStateChange(int status, int newState);
}
