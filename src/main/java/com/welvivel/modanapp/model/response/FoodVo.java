/*
 * Carries one recipe entry: an int id, a title, text fields for ingredients, note and ids, and
 * three lists. The lists hold FoodAttrVo attributes, MenuMaterVo materials and MenuAddVo
 * introduction items. The setters store the list reference they are given and the getters return
 * that same reference, so changing a returned list changes this object's contents.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class FoodVo  implements Serializable{
    /**
     * mid is a primitive int, so an id that was never set reads as 0 and not null, and 0 cannot be
     * told apart from a missing value.
     */
    private int mid;
    private String title;
    private List<FoodAttrVo> attrList;
    private String ingredient;
    private List<MenuMaterVo> ingrForAndroid;//菜谱材料列表
    private String note;
    private String mcid;
    private String collectid;
    private List<MenuAddVo> introList;
    public List<MenuAddVo> getIntroList() {
        return introList;
    }
    public void setIntroList(List<MenuAddVo> introList) {
        this.introList = introList;
    }

    public int getMid() {
        return mid;
    }
    public void setMid(int mid) {
        this.mid = mid;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public List<FoodAttrVo> getAttrList() {
        return attrList;
    }
    public void setAttrList(List<FoodAttrVo> attrList) {
        this.attrList = attrList;
    }
    public String getIngredient() {
        return ingredient;
    }
    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }
    public List<MenuMaterVo> getIngrForAndroid() {
        return ingrForAndroid;
    }
    public void setIngrForAndroid(List<MenuMaterVo> ingrForAndroid) {
        this.ingrForAndroid = ingrForAndroid;
    }
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public String getMcid() {
        return mcid;
    }
    public void setMcid(String mcid) {
        this.mcid = mcid;
    }

    public String getCollectid() {
        return collectid;
    }
    public void setCollectid(String collectid) {
        this.collectid = collectid;
    }
}
