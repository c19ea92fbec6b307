/*
 * Holds one category's mcid and name as Strings; mcid is text, not a number.
 */
package com.welvivel.modanapp.model.response;

/** One recipe category. */
public class MenucatgVo {
    private String mcid;
    private String name;

    public String getMcid() { return mcid; }
    public void setMcid(String mcid) { this.mcid = mcid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
