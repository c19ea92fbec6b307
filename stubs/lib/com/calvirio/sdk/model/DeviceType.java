// Stand-in for the calvirio IR SDK device type entry of the code library.
package com.calvirio.sdk.model;

import java.io.Serializable;

public class DeviceType implements Serializable {
    private int tid;
    private String name;

    public int getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }
}
