/*
 * Holds one row of shop figures for the date text in datestr, labelled by shopid and shopname. It
 * has nine String properties, each exposed through a getter and setter.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class ShopYeJiVo implements Serializable {

    /**
     * Kept as free text with no enforced format, so sorting rows by this field is a string
     * comparison.
     */
    private String datestr;

    /**
     * All figures here are Strings, so adding cashyeji and onlineyeji needs parsing first. For
     * "120" and "80", concatenation gives "12080", not 200.
     */
    private String yeji;

    private String sales;

    private String cashsales;

    private String onlinesales;

    private String cashyeji;

    private String onlineyeji;

    /**
     * Starts as null, and no check ties shopid to shopname.
     */
    private String shopid;

    private String shopname;

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getOnlineyeji() {
        return onlineyeji;
    }

    public void setOnlineyeji(String onlineyeji) {
        this.onlineyeji = onlineyeji;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getCashsales() {
        return cashsales;
    }

    public void setCashsales(String cashsales) {
        this.cashsales = cashsales;
    }

    public String getYeji() {
        return yeji;
    }

    public void setYeji(String yeji) {
        this.yeji = yeji;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getOnlinesales() {
        return onlinesales;
    }

    public void setOnlinesales(String onlinesales) {
        this.onlinesales = onlinesales;
    }

    public String getCashyeji() {
        return cashyeji;
    }

    public void setCashyeji(String cashyeji) {
        this.cashyeji = cashyeji;
    }
}
