/*
 * Wraps a list of EquipmentVo named catelis. The setter stores the given list reference directly,
 * without copying it.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class CateVo implements Serializable {
    List<EquipmentVo> catelis;

    public List<EquipmentVo> getCatelis() {
        return catelis;
    }

    public void setCatelis(List<EquipmentVo> catelis) {
        this.catelis = catelis;
    }
}
