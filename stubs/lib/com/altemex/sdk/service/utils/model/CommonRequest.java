// Stand-in for the altemex speech SDK launcher request envelope, sent as JSON.
package com.altemex.sdk.service.utils.model;

public class CommonRequest {
    private String businessType;
    private String command;
    private String version;
    private Tcl tcl;
    private Object data;

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTcl(Tcl tcl) {
        this.tcl = tcl;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
