/*
 * Groups a user id with five other strings (vdochannelno, visible, vdovalidatecode, vdonm and
 * vdodid) as a serializable bean. Its accessors only read and write these fields.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class AiInfoVo implements Serializable {

    private String uid;
    private String vdochannelno;
    /**
     * visible is text rather than a boolean, so its meaning depends on the string convention of
     * whoever fills it. It stays null if never set.
     */
    private String visible;
    private String vdovalidatecode;
    private String vdonm;
    private String vdodid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVdochannelno(String vdochannelno) {
        this.vdochannelno = vdochannelno;
    }

    public String getVdochannelno() {
        return vdochannelno;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getVisible() {
        return visible;
    }

    public void setVdovalidatecode(String vdovalidatecode) {
        this.vdovalidatecode = vdovalidatecode;
    }

    public String getVdovalidatecode() {
        return vdovalidatecode;
    }

    public String getVdonm() {
        return vdonm;
    }

    public void setVdonm(String vdonm) {
        this.vdonm = vdonm;
    }

    public void setVdodid(String vdodid) {
        this.vdodid = vdodid;
    }

    public String getVdodid() {
        return vdodid;
    }

}
