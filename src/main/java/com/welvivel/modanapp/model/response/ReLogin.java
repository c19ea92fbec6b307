/*
 * Holds the session values did, userid and usertoken as Strings. did and userid share their names
 * with the fields of the EpAddSVo system block.
 */
package com.welvivel.modanapp.model.response;

/** LifeSmart session from URL_REGLOGIN, kept under "ReLogin". */
public class ReLogin {
    private String did;
    private String userid;
    private String usertoken;

    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getUsertoken() { return usertoken; }
    public void setUsertoken(String usertoken) { this.usertoken = usertoken; }
}
