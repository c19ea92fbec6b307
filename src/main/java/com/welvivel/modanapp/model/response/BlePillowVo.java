/*
 * Pairs a pillow's display name with its Bluetooth address; both are plain Strings, null until
 * set, and nothing here checks the address format.
 */
package com.welvivel.modanapp.model.response;

/** A Bluetooth pillow listed during pairing. */
public class BlePillowVo {
    private String name;
    private String address;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
