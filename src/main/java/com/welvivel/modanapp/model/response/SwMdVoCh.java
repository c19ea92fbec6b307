package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/** User name of one switch channel. */
public class SwMdVoCh implements Serializable {
    private String fnm;

    public String getFnm() { return fnm; }
    public void setFnm(String fnm) { this.fnm = fnm; }
}
