package com.welvivel.modanapp.third.yzs.bluebooth.bean;

/** Request and reply of the user-profile calls. */
public class UserInfoModInfo {
    private String tdid;
    private UserProfile data;

    public void setTdid(String tdid) { this.tdid = tdid; }
    public UserProfile getData() { return data; }
}
