/*
 * Holds one record as private fields behind get/set pairs that store and return values unchanged,
 * with no method depending on another or on call order.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class ReceAddrVo implements Serializable {
    /**
     * aid, uid and linkarea are int, so each reads back as 0 until set and can never be null.
     */
    private int aid;
    private int uid;
    private String mergername;
    /**
     * isdefault is a String with no fixed set of values; nothing here compares or interprets it.
     */
    private String isdefault;
    private String linkman;
    private String linkmobile;
    /**
     * linkarea is an int here, while OrderVo stores a field of the same name as a String, so
     * moving the value between the two needs an explicit conversion such as Integer.parseInt or
     * String.valueOf.
     */
    private int linkarea;
    private String linkaddr;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setLinkarea(int linkarea) {
        this.linkarea = linkarea;
    }

    public int getLinkarea() {
        return linkarea;
    }

    public void setLinkaddr(String linkaddr) {
        this.linkaddr = linkaddr;
    }

    public String getLinkaddr() {
        return linkaddr;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkmobile(String linkmobile) {
        this.linkmobile = linkmobile;
    }

    public String getLinkmobile() {
        return linkmobile;
    }

    public String getMergername() {
        return mergername;
    }

    public void setMergername(String mergername) {
        this.mergername = mergername;
    }
}
