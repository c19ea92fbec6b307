/*
 * Bundles one request: an id, a method name, an EpDelPVo parameter object and the EpAddSVo system
 * block, each with a getter and setter. The setters only store references, and params and system
 * stay null until they are set.
 */
package com.welvivel.modanapp.model.request;

/** LifeSmart cloud request: id, method, params and system block. */
public class EpDelVo {
    private String id;
    private String method;
    private EpDelPVo params;
    private EpAddSVo system;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }
    public EpDelPVo getParams() { return params; }
    public void setParams(EpDelPVo params) { this.params = params; }
    public EpAddSVo getSystem() { return system; }
    public void setSystem(EpAddSVo system) { this.system = system; }
}
