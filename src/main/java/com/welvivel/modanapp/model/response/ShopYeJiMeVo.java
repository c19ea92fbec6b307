/*
 * Wraps a list of ShopYeJiVo rows in data; the list is stored and returned as the same reference,
 * with no copy.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class ShopYeJiMeVo implements Serializable {

    private String msg;

    private String code;

    private List<ShopYeJiVo> data;

    public List<ShopYeJiVo> getData() {
        return data;
    }

    public void setData(List<ShopYeJiVo> data) {
        this.data = data;
    }
}
