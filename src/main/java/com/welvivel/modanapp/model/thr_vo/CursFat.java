/*
 * Holds a label and a value fixed by the constructor; there are no setters, so neither changes
 * afterward.
 */
package com.welvivel.modanapp.model.thr_vo;

/** One body-fat figure: label and value. */
public class CursFat {
    private String name;
    private String val;

    public CursFat(String name, String val) {
        this.name = name;
        this.val = val;
    }

    public String getName() { return name; }
    public String getVal() { return val; }
}
