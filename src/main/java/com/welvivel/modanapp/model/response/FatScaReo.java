/*
 * Holds one scale user's profile together with the scale's Bluetooth details: name, mac, mode id
 * and signal strength. It is Serializable, and all of its fields are Strings or ints.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/** Profile of a body-fat scale user. */
public class FatScaReo implements Serializable {
    private String userId;
    private String gender;
    /**
     * birthDay is an unparsed String, so any age worked out from it needs a parse first.
     */
    private String birthDay;
    /**
     * height and athleteType are primitive ints, so an unset value reads as 0.
     */
    private int height;
    private int athleteType;
    private String bluetoothName;
    /**
     * mac and bluetoothName are separate Strings, and nothing here ties one to the other.
     */
    private String mac;
    private String modeId;
    private String name;
    private int rssi;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthDay() { return birthDay; }
    public void setBirthDay(String birthDay) { this.birthDay = birthDay; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getAthleteType() { return athleteType; }
    public void setAthleteType(int athleteType) { this.athleteType = athleteType; }
    public String getBluetoothName() { return bluetoothName; }
    public void setBluetoothName(String bluetoothName) { this.bluetoothName = bluetoothName; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getModeId() { return modeId; }
    public void setModeId(String modeId) { this.modeId = modeId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getRSSI() { return rssi; }
    public void setRSSI(int rssi) { this.rssi = rssi; }
}
