/*
 * Describes one attribute of a recipe entry: an id, a name, a command string, a default flag and a
 * boolean findBy marker. FoodVo keeps a list of these in attrList.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class FoodAttrVo implements Serializable{

    private String attrid;
    private String attrname;
    private String cmd;
    private String defaultflag;
    /**
     * findBy is a primitive boolean, so it starts false and can never be null, unlike the String
     * fields.
     */
    private boolean findBy;
    public String getDefaultflag() {
        return this.defaultflag;
    }
    public void setDefaultflag(String defaultflag) {
        this.defaultflag = defaultflag;
    }
    public String getAttrid() {
        return this.attrid;
    }
    public void setAttrid(String attrid) {
        this.attrid = attrid;
    }
    public boolean isFindBy() {
        return findBy;
    }
    public void setFindBy(boolean findBy) {
        this.findBy = findBy;
    }
    public String getCmd() {
        return this.cmd;
    }
    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
    public String getAttrname() {
        return attrname;
    }
    public void setAttrname(String attrname) {
        this.attrname = attrname;
    }
}
