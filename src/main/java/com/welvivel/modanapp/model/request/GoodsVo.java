/*
 * Describes one goods entry as a serializable bundle of strings: identifiers, quantity, price,
 * stock, limit, default flag, content and image link. Every value is kept as text, including
 * numeric-looking ones such as quantity, finalprice and stock, so a caller must parse them before
 * doing any arithmetic or comparison.
 */
package com.welvivel.modanapp.model.request;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or renaming a field changes that value and stops older serialized
 * instances from being read back.
 */
public class GoodsVo implements Serializable {
    private String goodsid;
    private String quantity;
    private String specid;
    private String content;
    private String finalprice;
    private String imgurl;
    private String stock;
    private String maxlimit;
    /**
     * Stored as a String rather than a boolean, so its meaning depends on the text convention of
     * whoever fills it, and it stays null when unset.
     */
    private String isdefault;

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSpecid() {
        return specid;
    }

    public void setSpecid(String specid) {
        this.specid = specid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFinalprice() {
        return finalprice;
    }

    public void setFinalprice(String finalprice) {
        this.finalprice = finalprice;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getMaxlimit() {
        return maxlimit;
    }

    public void setMaxlimit(String maxlimit) {
        this.maxlimit = maxlimit;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
