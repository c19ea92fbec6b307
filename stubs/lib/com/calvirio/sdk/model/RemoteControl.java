// Stand-in for the calvirio IR SDK remote (RemoteControl), as kept in "appleinfo" JSON.
// Id, device type, code compression (zip), air-conditioner command version and the key codes
// under "rc_command".
package com.calvirio.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class RemoteControl extends BaseResult {
    private String rid;
    @SerializedName("t_id")
    private int tId;
    private int zip;
    private int version;
    @SerializedName("rc_command")
    private HashMap<String, KeyCode> rcCommand;

    public String getRid() {
        return rid;
    }

    public int gettId() {
        return tId;
    }

    public int getZip() {
        return zip;
    }

    public int getVersion() {
        return version;
    }

    public HashMap<String, KeyCode> getRcCommand() {
        return rcCommand;
    }
}
