/*
 * Holds one order record as plain mutable state: private fields, each reached only through a
 * get/set pair that stores or returns the value with no checks, conversion or defaults. Callers
 * fill it through the setters, or by any mechanism that writes the fields, then read it back
 * through the getters. No method depends on another or on call order. It implements Serializable
 * without declaring a serialVersionUID, so Java derives one from the class shape, and adding,
 * removing or retyping a field changes that derived value.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class OrderVo implements Serializable {
    /**
     * The four numeric fields are int, so an unset one reads back as 0 rather than null. A caller
     * therefore cannot tell a 0 set on purpose from a field never set.
     */
    private int uid;
    private int aid;
    private int gid;
    private int gsid;
    /**
     * oid and orderno are two separate Strings; nothing copies one into the other, so each must be
     * set on its own.
     */
    private String oid;
    private String orderno;
    private String paystatus;
    /**
     * All date fields here, including create_date and update_date, are plain Strings: no format is
     * parsed or checked, and unset ones are null.
     */
    private String completedate;
    private String senddate;
    private String paydate;
    private String imgurl;
    /**
     * Money and quantity values are Strings too, so any arithmetic needs parsing by the caller. No
     * field is derived from or checked against another, e.g. a totalprice of "10" beside oneprice
     * "3" and amount "2" is accepted as is.
     */
    private String totalprice;
    private String goodsnm;
    private String gsnm;
    private String brief;
    private String amount;
    private String orderprice;
    private String linkman;
    private String freight;
    private String expno;
    private String expcompany;
    private String linkmobile;
    private String mergername;
    private String linkaddr;
    private String linkarea;
    private String create_date;

    private String update_date;
    private String status;
    private String oneprice;


    /**
     * Every setter overwrites its field in place, so a later call replaces an earlier value, and a
     * null argument is stored as given.
     */
    public void setGoodsnm(String goodsnm) {
        this.goodsnm = goodsnm;
    }

    public String getGoodsnm() {
        return goodsnm;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getGid() {
        return gid;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setMergername(String mergername) {
        this.mergername = mergername;
    }

    public String getMergername() {
        return mergername;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public String getPaydate() {
        return paydate;
    }

    public void setLinkmobile(String linkmobile) {
        this.linkmobile = linkmobile;
    }

    public String getLinkmobile() {
        return linkmobile;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    public String getSenddate() {
        return senddate;
    }

    public void setLinkaddr(String linkaddr) {
        this.linkaddr = linkaddr;
    }

    public String getLinkaddr() {
        return linkaddr;
    }

    public void setGsnm(String gsnm) {
        this.gsnm = gsnm;
    }

    public String getGsnm() {
        return gsnm;
    }


    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBrief() {
        return brief;
    }


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getOneprice() {
        return oneprice;
    }

    public void setOneprice(String oneprice) {
        this.oneprice = oneprice;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkman() {
        return linkman;
    }


    public void setCompletedate(String completedate) {
        this.completedate = completedate;
    }

    public String getCompletedate() {
        return completedate;
    }

    public String getLinkarea() {
        return linkarea;
    }

    public void setLinkarea(String linkarea) {
        this.linkarea = linkarea;
    }

    public void setGsid(int gsid) {
        this.gsid = gsid;
    }

    public int getGsid() {
        return gsid;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getAid() {
        return aid;
    }

    /**
     * status and paystatus are independent Strings; setting one never changes the other.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getExpno() {
        return expno;
    }

    public void setExpno(String expno) {
        this.expno = expno;
    }

    public String getExpcompany() {
        return expcompany;
    }

    public void setExpcompany(String expcompany) {
        this.expcompany = expcompany;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }
}
