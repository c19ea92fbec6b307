/*
 * Wraps a list of ScnfunVo in a field also named catelis. It holds whatever list reference the
 * setter receives.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class CmdVo implements Serializable {
    List<ScnfunVo> catelis;

    public List<ScnfunVo> getCatelis() {
        return catelis;
    }

    public void setCatelis(List<ScnfunVo> catelis) {
        this.catelis = catelis;
    }
}
