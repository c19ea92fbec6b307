/*
 * Holds one device's details for the device pages and their settings screens. It is Serializable,
 * so an instance can be written out whole through Java serialization, and because every field is a
 * String or an int, default serialization covers all of its state.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/** Device details shown by the device pages and their settings. */
public class DeciveXQVo implements Serializable {
    private String deviceId;
    private String deviceName;
    /**
     * productId is a String here, while DeviceListVo holds it as an int, so comparing the two
     * needs a conversion.
     */
    private String productId;
    private String dvcnm;
    private String cate;
    private String type;
    private String owner;
    private String netprotocol;
    /**
     * top and update are primitive ints, so an unset value reads as 0, not null.
     */
    private int top;
    private int update;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getDvcnm() { return dvcnm; }
    public void setDvcnm(String dvcnm) { this.dvcnm = dvcnm; }
    public String getCate() { return cate; }
    public void setCate(String cate) { this.cate = cate; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getOwner() { return owner; }
    public void setOwner(String owner) { this.owner = owner; }
    public String getNetprotocol() { return netprotocol; }
    public void setNetprotocol(String netprotocol) { this.netprotocol = netprotocol; }
    public int getTop() { return top; }
    public void setTop(int top) { this.top = top; }
    public int getUpdate() { return update; }
    public void setUpdate(int update) { this.update = update; }
}
