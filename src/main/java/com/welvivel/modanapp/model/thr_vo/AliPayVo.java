package com.welvivel.modanapp.model.thr_vo;

/** Alipay order string for an order. */
public class AliPayVo {
    private String orderString;

    public String getOrderString() { return orderString; }
    public void setOrderString(String orderString) { this.orderString = orderString; }
}
