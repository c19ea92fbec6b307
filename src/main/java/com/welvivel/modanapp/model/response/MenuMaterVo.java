/*
 * Holds one recipe material as a name and an amount, both text. FoodVo keeps a list of these in
 * ingrForAndroid.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class MenuMaterVo  implements Serializable{
    private String nm;
    private String number;
    public String getNm() {
        return nm;
    }
    public void setNm(String nm) {
        this.nm = nm;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
}
