/*
 * Holds a device's id and product id, both as Strings; nothing is validated or derived here.
 */
package com.welvivel.modanapp.model.response;

/** A device that registered after provisioning. */
public class DreviceData {
    private String deviceId;
    private String productId;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
}
