package com.welvivel.modanapp.third.yzs.bluebooth.bean;

/** Request of a head-picture upload. */
public class UploadImgInfo {
    private String udid;

    public void setUdid(String udid) { this.udid = udid; }
}
