/*
 * Carries one control request body: the device, the property, the value to give it and an sn
 * string, all held as Strings with plain getters and setters. Nothing is converted here, so
 * numeric values are held as text and any formatting is left to the caller.
 */
package com.welvivel.modanapp.model.request;

/** Body of the legacy uplus control call. */
public class HEControlDto {
    private String deviceId;
    private String property;
    private String value;
    private String sn;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getProperty() { return property; }
    public void setProperty(String property) { this.property = property; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }
}
