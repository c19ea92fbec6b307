/*
 * Pairs a shop count, kept as text, with a list of ShopInfoVo entries; nothing checks that shopcnt
 * matches the list size, so the two are set separately.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class ShopListLimitVo implements Serializable {

    private String shopcnt;

    private List<ShopInfoVo> shoplst;

    public String getShopcnt() {
        return shopcnt;
    }

    public void setShopcnt(String shopcnt) {
        this.shopcnt = shopcnt;
    }

    public List<ShopInfoVo> getShoplst() {
        return shoplst;
    }

    public void setShoplst(List<ShopInfoVo> shoplst) {
        this.shoplst = shoplst;
    }
}
