// Stand-in for the altemex speech SDK request envelope, sent as JSON.
package com.altemex.sdk.service.utils.basebean;

public class BaseRequestHeader<T> {
    private String businessType;
    private String command;
    private T data;
    private EffectiveToken tcl;

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setTcl(EffectiveToken tcl) {
        this.tcl = tcl;
    }
}
