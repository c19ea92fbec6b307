/*
 * Serializable singer record that pairs an artist name with two head-image values, one int and one
 * String.
 */
package com.welvivel.modanapp.third.yzs.util.media.music.bean;

import java.io.Serializable;

public class SingerInfo implements Serializable {
    private String artist;
    /**
     * Independent of headIcon; nothing here fills one from the other, so either may be unset.
     */
    private int headImg;
    private String headIcon;

    public SingerInfo() {
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getHeadImg() {
        return headImg;
    }

    public void setHeadImg(int headImg) {
        this.headImg = headImg;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }
}
