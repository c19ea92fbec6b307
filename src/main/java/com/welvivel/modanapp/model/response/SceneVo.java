/*
 * Holds one scene entry as String fields behind get/set pairs that return or store values
 * unchanged, plus conEqu, which builds an EquipmentVo from the four vdo-prefixed fields. conEqu
 * reads those fields at call time, so they must be set first for the result to carry them.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class SceneVo implements Serializable
{
    private String cover;
    private String std;
    private String sid;
    private String nm;
    private String vdodid;
    private String vdonm;
    private String vdochannelno;
    private String vdovalidatecode;
    private String rid;
    /**
     * startflg is stored as any String; nothing here checks or interprets its value.
     */
    private String startflg;

    public String getStartflg() {
        return startflg;
    }

    public void setStartflg(String startflg) {
        this.startflg = startflg;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


    public String getStd() {
        return std;
    }

    public void setStd(String std) {
        this.std = std;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getVdodid() {
        return vdodid;
    }

    public void setVdodid(String vdodid) {
        this.vdodid = vdodid;
    }

    public String getVdonm() {
        return vdonm;
    }

    public void setVdonm(String vdonm) {
        this.vdonm = vdonm;
    }

    public String getVdochannelno() {
        return vdochannelno;
    }

    public void setVdochannelno(String vdochannelno) {
        this.vdochannelno = vdochannelno;
    }

    public String getVdovalidatecode() {
        return vdovalidatecode;
    }

    public void setVdovalidatecode(String vdovalidatecode) {
        this.vdovalidatecode = vdovalidatecode;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }


    /**
     * Each call creates a new EquipmentVo from the same four fields RoomVo.conEqu uses, passing
     * nulls through as they are. cover, std, sid, rid, startflg and the remaining fields are not
     * carried over.
     */
    public EquipmentVo conEqu(){
        EquipmentVo equipmentVo=new EquipmentVo();
        equipmentVo.setVdonm(getVdonm());
        equipmentVo.setVdodid(getVdodid());
        equipmentVo.setVdochannelno(getVdochannelno());
        equipmentVo.setVdovalidatecode(getVdovalidatecode());
        return equipmentVo;
    }
}
