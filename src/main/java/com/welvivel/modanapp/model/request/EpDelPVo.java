/*
 * Holds a single mutable string, agt, read and written through one getter and one setter.
 */
package com.welvivel.modanapp.model.request;

public class EpDelPVo {
    private String agt;

    public String getAgt() {
        return agt;
    }

    public void setAgt(String agt) {
        this.agt = agt;
    }
}
