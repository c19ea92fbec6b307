/*
 * Holds one room entry as String fields behind get/set pairs that store and return values
 * unchanged, plus conEqu, which copies the four vdo-prefixed fields into a new EquipmentVo. conEqu
 * reads those four fields at the moment of the call, so they should be set before it runs.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class RoomVo implements Serializable {
    private String img;
    private String bkimg;
    private String id;
    private String nm;
    private String vdodid;
    private String vdonm;
    private String vdochannelno;
    private String vdovalidatecode;
    /**
     * offqty and onqty are Strings, so callers must parse them before doing any counting.
     */
    private String offqty;
    private String onqty;
    private String rid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBkimg() {
        return bkimg;
    }

    public void setBkimg(String bkimg) {
        this.bkimg = bkimg;
    }

    public String getOffqty() {
        return offqty;
    }

    public void setOffqty(String offqty) {
        this.offqty = offqty;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOnqty() {
        return onqty;
    }

    public void setOnqty(String onqty) {
        this.onqty = onqty;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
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

    /**
     * Each call builds a fresh EquipmentVo and passes it the current values of vdonm, vdodid,
     * vdochannelno and vdovalidatecode, nulls included. The other fields here, such as img or rid,
     * are not carried over.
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
