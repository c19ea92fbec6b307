/*
 * Wraps a list of RoomVo entries; catelis has no access modifier, so same-package code can reach
 * it without the accessors.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class RoomListVo implements Serializable {
    List<RoomVo> catelis;

    public List<RoomVo> getCatelis() {
        return catelis;
    }

    public void setCatelis(List<RoomVo> catelis) {
        this.catelis = catelis;
    }
}
