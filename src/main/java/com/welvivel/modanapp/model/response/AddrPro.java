/*
 * Holds a province's id and name as Strings, null until set, and implements WheelItem so the
 * picker library can show it on a wheel.
 */
package com.welvivel.modanapp.model.response;

import cn.qqtheme.framework.entity.WheelItem;

/** One province of the address picker. */
public class AddrPro implements WheelItem {
    private String id;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
