/*
 * Holds one share target's uid, phone number and head picture reference as Strings. phone is kept
 * as text, so leading zeros are preserved.
 */
package com.welvivel.modanapp.model.response;

/** A user a device is shared with. */
public class SharDevVo {
    private String uid;
    private String phone;
    private String headpic;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getHeadpic() { return headpic; }
    public void setHeadpic(String headpic) { this.headpic = headpic; }
}
