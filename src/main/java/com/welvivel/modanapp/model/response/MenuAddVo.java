/*
 * Holds one recipe step as an fid, an image reference and the step text in descrp; all are Strings
 * and null until set.
 */
package com.welvivel.modanapp.model.response;

/** One step of a recipe: picture and text. */
public class MenuAddVo {
    private String fid;
    private String img;
    private String descrp;

    public String getFid() { return fid; }
    public void setFid(String fid) { this.fid = fid; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getDescrp() { return descrp; }
    public void setDescrp(String descrp) { this.descrp = descrp; }
}
