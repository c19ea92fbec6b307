// Stand-in for the altemex speech SDK token part of a launcher request.
package com.altemex.sdk.service.utils.model;

public class Tcl {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
