/*
 * Groups condition devices under one heading with a selection flag, and implements Serializable so
 * a group and its children can be written together.
 */
package com.welvivel.modanapp.model.response.linkvo;

import java.io.Serializable;
import java.util.ArrayList;

/** One IF group: condition type with its devices. */
public class LinkIfAddGroupVo implements Serializable {
    private String sectnm;
    private String nm;
    private String img;
    private boolean sel;
    /**
     * Declared as ArrayList, which is Serializable, as is LinkAddIfChildVo. The getter returns
     * this same list, so edits made through it change the group; it stays null until set.
     */
    private ArrayList<LinkAddIfChildVo> childList;

    public String getSectnm() { return sectnm; }
    public void setSectnm(String sectnm) { this.sectnm = sectnm; }
    public String getNm() { return nm; }
    public void setNm(String nm) { this.nm = nm; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public boolean isSel() { return sel; }
    public void setSel(boolean sel) { this.sel = sel; }
    public ArrayList<LinkAddIfChildVo> getChildList() { return childList; }
    public void setChildList(ArrayList<LinkAddIfChildVo> childList) { this.childList = childList; }
}
