/*
 * Wraps a list of RoomVo entries under catelis, and the accessors store and return the same list
 * reference.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class MenucatgListVo  implements Serializable{
    List<RoomVo> catelis;

    public List<RoomVo> getCatelis() {
        return catelis;
    }

    public void setCatelis(List<RoomVo> catelis) {
        this.catelis = catelis;
    }
}
