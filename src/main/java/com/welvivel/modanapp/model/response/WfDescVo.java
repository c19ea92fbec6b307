package com.welvivel.modanapp.model.response;

/** One step of the Wi-Fi setup guide. */
public class WfDescVo {
    private String img;
    private String descrp;

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getDescrp() { return descrp; }
    public void setDescrp(String descrp) { this.descrp = descrp; }
}
