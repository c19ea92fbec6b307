/*
 * Carries eleven fields, all String, with a getter and setter for each and no other logic; every
 * field is null until set.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/**
 * Serializable with only String fields, which are serializable themselves, so Java serialization
 * can write the whole object.
 */
public class VideoVo implements Serializable {

    /**
     * Identifiers such as owner, panelid, channelno and did are kept as text, so leading zeros
     * survive, and any numeric comparison needs parsing first.
     */
    private String owner;
    private String panelid;
    private String channelno;
    private String dvcgs;
    private String dvcnm;
    /**
     * ison, haspower and isonline are text like every other field, so checks compare strings with
     * equals and must handle null first.
     */
    private String ison;
    private String haspower;
    private String validatecode;
    private String pic;
    private String did;
    private String isonline;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPanelid() {
        return panelid;
    }

    public void setPanelid(String panelid) {
        this.panelid = panelid;
    }

    public String getChannelno() {
        return channelno;
    }

    public void setChannelno(String channelno) {
        this.channelno = channelno;
    }

    public String getDvcgs() {
        return dvcgs;
    }

    public void setDvcgs(String dvcgs) {
        this.dvcgs = dvcgs;
    }

    public String getDvcnm() {
        return dvcnm;
    }

    public void setDvcnm(String dvcnm) {
        this.dvcnm = dvcnm;
    }

    public String getIson() {
        return ison;
    }

    public void setIson(String ison) {
        this.ison = ison;
    }

    public String getHaspower() {
        return haspower;
    }

    public void setHaspower(String haspower) {
        this.haspower = haspower;
    }

    public String getValidatecode() {
        return validatecode;
    }

    public void setValidatecode(String validatecode) {
        this.validatecode = validatecode;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getIsonline() {
        return isonline;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }
}
