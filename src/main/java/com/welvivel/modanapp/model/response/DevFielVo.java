package com.welvivel.modanapp.model.response;

/** One choice (value and label) of a device option list. */
public class DevFielVo {
    private String val;
    private String name;

    public DevFielVo(String val, String name) {
        this.val = val;
        this.name = name;
    }

    public String getVal() { return val; }
    public String getName() { return name; }
}
