/*
 * Holds one row of the device list: identifiers, the product image, a snapshot and status values.
 * It is Serializable and holds only Strings and ints, so a row can be written out whole.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/** One device of the legacy device list. */
public class DeviceListVo implements Serializable {
    private String deviceId;
    private String deviceName;
    /**
     * productId is a primitive int, so an unset id reads as 0.
     */
    private int productId;
    private String productImage;
    private String snapshot;
    /**
     * status is an int and kgStatus is a String. The two are separate fields, and nothing here
     * keeps them in step.
     */
    private int status;
    private String kgStatus;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public String getProductImage() { return productImage; }
    public void setProductImage(String productImage) { this.productImage = productImage; }
    public String getSnapshot() { return snapshot; }
    public void setSnapshot(String snapshot) { this.snapshot = snapshot; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getKgStatus() { return kgStatus; }
    public void setKgStatus(String kgStatus) { this.kgStatus = kgStatus; }
}
