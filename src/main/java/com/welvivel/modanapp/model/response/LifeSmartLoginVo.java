/*
 * Holds only the user token from the login reply, as a String.
 */
package com.welvivel.modanapp.model.response;

/** LifeSmart login reply. */
public class LifeSmartLoginVo {
    private String usertoken;

    public String getUsertoken() { return usertoken; }
    public void setUsertoken(String usertoken) { this.usertoken = usertoken; }
}
