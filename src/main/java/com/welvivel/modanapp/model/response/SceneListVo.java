/*
 * Wraps a list of SceneVo entries; catelis has no access modifier, so same-package code can reach
 * it without the accessors.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class SceneListVo implements Serializable {
    List<SceneVo> catelis;

    public List<SceneVo> getCatelis() {
        return catelis;
    }

    public void setCatelis(List<SceneVo> catelis) {
        this.catelis = catelis;
    }
}
