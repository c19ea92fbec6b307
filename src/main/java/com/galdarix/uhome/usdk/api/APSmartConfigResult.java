/*
 * Pairs the error code of an AP smart-config attempt with the resulting device; both are null
 * until set, and nothing ties one to the other.
 */
package com.galdarix.uhome.usdk.api;

public class APSmartConfigResult {

    private uSDKErrorConst mResultError;
    private uSDKDevice mDevice;

    public uSDKErrorConst getResult_error() {
        return this.mResultError;
    }

    public void setResult_error(uSDKErrorConst resultError) {
        this.mResultError = resultError;
    }

    public uSDKDevice getDevice() {
        return this.mDevice;
    }

    public void setDevice(uSDKDevice device) {
        this.mDevice = device;
    }
}
