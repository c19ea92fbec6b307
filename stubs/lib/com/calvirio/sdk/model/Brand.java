// Stand-in for the calvirio IR SDK brand entry of the code library.
package com.calvirio.sdk.model;

import java.io.Serializable;

public class Brand implements Serializable {
    private int bid;
    private String name;
    private int common;

    public int getBid() {
        return bid;
    }

    public String getName() {
        return name;
    }

    public int getCommon() {
        return common;
    }
}
