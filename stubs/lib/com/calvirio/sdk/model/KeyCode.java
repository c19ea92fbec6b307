// Stand-in for the calvirio IR SDK key: its name and IR code.
package com.calvirio.sdk.model;

import java.io.Serializable;

public class KeyCode implements Serializable {
    private String kn;
    private String srcCode;

    public String getKn() {
        return kn;
    }

    public void setKn(String kn) {
        this.kn = kn;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }
}
