/*
 * Holds a linkage's id, name and sts as text, null until set, and implements Serializable so it
 * can be written with Java serialization.
 */
package com.welvivel.modanapp.model.response.linkvo;

import java.io.Serializable;

/** One linkage: id, name and state. */
public class LinkVo implements Serializable {
    private String lnkid;
    private String lnknm;
    private String sts;

    public String getLnkid() { return lnkid; }
    public void setLnkid(String lnkid) { this.lnkid = lnkid; }
    public String getLnknm() { return lnknm; }
    public void setLnknm(String lnknm) { this.lnknm = lnknm; }
    public String getSts() { return sts; }
    public void setSts(String sts) { this.sts = sts; }
}
