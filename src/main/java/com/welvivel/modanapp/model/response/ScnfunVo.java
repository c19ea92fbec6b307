/*
 * Holds one scene function as fun and fnm, both Strings and null until set.
 */
package com.welvivel.modanapp.model.response;

/** One scene function of a device. */
public class ScnfunVo {
    private String fun;
    private String fnm;

    public String getFun() { return fun; }
    public void setFun(String fun) { this.fun = fun; }
    public String getFnm() { return fnm; }
    public void setFnm(String fnm) { this.fnm = fnm; }
}
