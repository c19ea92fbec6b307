// Stand-in for the calvirio IR SDK matched remote: name, model, id, code set and its key codes.
package com.calvirio.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class MatchRemoteControl implements Serializable {
    private String rid;
    private String name;
    private String rmodel;
    private int codeset;
    @SerializedName("rc_command")
    private HashMap<String, KeyCode> rcCommand;

    public String getRid() {
        return rid;
    }

    public String getName() {
        return name;
    }

    public String getRmodel() {
        return rmodel;
    }

    public int getCodeset() {
        return codeset;
    }

    public HashMap<String, KeyCode> getRcCommand() {
        return rcCommand;
    }
}
