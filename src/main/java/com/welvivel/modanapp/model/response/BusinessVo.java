/*
 * Groups per-shop figures as strings: shopid, shopname, the three fields zfbbl, wxbl and xjbl, and
 * a total. Nothing in this class ties total to the other three. Any relationship among them, and
 * any parsing of these numeric-looking strings, is left to whoever fills or reads the object.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class BusinessVo implements Serializable {
    private String shopname;
    private String zfbbl;
    private String wxbl;
    private String xjbl;
    private String total;
    private String shopid;
    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getZfbbl() {
        return zfbbl;
    }

    public void setZfbbl(String zfbbl) {
        this.zfbbl = zfbbl;
    }

    public String getWxbl() {
        return wxbl;
    }

    public void setWxbl(String wxbl) {
        this.wxbl = wxbl;
    }

    public String getXjbl() {
        return xjbl;
    }

    public void setXjbl(String xjbl) {
        this.xjbl = xjbl;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
