/*
 * Holds a single udid string, null until setUdid runs.
 */
package com.welvivel.modanapp.third.yzs.bluebooth.bean;

/** Speaker account profile. */
public class UserProfile {
    private String udid;

    public void setUdid(String udid) { this.udid = udid; }
}
