/*
 * Holds one shop's summary as thirteen String properties, each with a plain getter and setter pair
 * and no logic beyond storing and returning the value. Every amount and count, including the sale,
 * total and cnt fields, is kept as text. Callers must parse a value before doing arithmetic and
 * format it before setting it.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime computes one from the
 * class shape. Adding or removing a field changes that value, and copies serialized under the old
 * shape then fail to deserialize.
 */
public class ShopInfoVo implements Serializable {

    /**
     * Every field is null until its setter runs, and nothing here rejects null, empty or
     * non-numeric text.
     */
    private String shopname;

    private String shopid;

    private String shoppic;

    private String onlinests;

    private String onlinetotal;

    private String cashtotal;

    private String todaycut;

    private String todaysale;

    private String monthsale;

    private String totalsale;

    /**
     * Held as a String like the others, so a count of 3 arrives as "3". Comparing counts as
     * strings puts "10" before "9".
     */
    private String uncheckcnt;

    private String monthyeji;

    private String totalyeji;

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShoppic() {
        return shoppic;
    }

    public void setShoppic(String shoppic) {
        this.shoppic = shoppic;
    }

    public String getOnlinests() {
        return onlinests;
    }

    public void setOnlinests(String onlinests) {
        this.onlinests = onlinests;
    }

    public String getOnlinetotal() {
        return onlinetotal;
    }

    public void setOnlinetotal(String onlinetotal) {
        this.onlinetotal = onlinetotal;
    }

    public String getCashtotal() {
        return cashtotal;
    }

    public void setCashtotal(String cashtotal) {
        this.cashtotal = cashtotal;
    }

    public String getTodaycut() {
        return todaycut;
    }

    public void setTodaycut(String todaycut) {
        this.todaycut = todaycut;
    }

    public String getTodaysale() {
        return todaysale;
    }

    public void setTodaysale(String todaysale) {
        this.todaysale = todaysale;
    }

    public String getMonthsale() {
        return monthsale;
    }

    public void setMonthsale(String monthsale) {
        this.monthsale = monthsale;
    }

    public String getTotalsale() {
        return totalsale;
    }

    public void setTotalsale(String totalsale) {
        this.totalsale = totalsale;
    }

    public String getUncheckcnt() {
        return uncheckcnt;
    }

    public void setUncheckcnt(String uncheckcnt) {
        this.uncheckcnt = uncheckcnt;
    }

    public String getMonthyeji() {
        return monthyeji;
    }

    public void setMonthyeji(String monthyeji) {
        this.monthyeji = monthyeji;
    }

    public String getTotalyeji() {
        return totalyeji;
    }

    public void setTotalyeji(String totalyeji) {
        this.totalyeji = totalyeji;
    }
}
