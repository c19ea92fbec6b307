/*
 * Pairs an agt string with a name as a serializable bean. Both start as null and change only
 * through their setters.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class EpAddSuccesVo implements Serializable {

    private String agt;
    private String name;

    public String getAgt() {
        return agt;
    }

    public void setAgt(String agt) {
        this.agt = agt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
