/*
 * Holds a menu mode and a status as text. The fields are public, so code can set them without
 * going through the accessors.
 */
package com.welvivel.modanapp.model.response;

public class MenuModeVo {
    public String menuMode;
    public String sts;
    public String getMenuMode() {
        return menuMode;
    }
    public void setMenuMode(String menuMode) {
        this.menuMode = menuMode;
    }
    public String getSts() {
        return sts;
    }
    public void setSts(String sts) {
        this.sts = sts;
    }
    
}
