package com.welvivel.modanapp.model.request;

/**
 * quantity is kept as a String, so this class does no numeric parsing or range check.
 */
public class GoodsVo {
    private String goodsid;
    private String quantity;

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
}
