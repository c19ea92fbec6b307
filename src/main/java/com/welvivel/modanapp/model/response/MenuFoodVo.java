/*
 * Holds one recipe's display data: a numeric mid, title, author, note and three image references,
 * plus cmd and collectid. It is Serializable with only an int and Strings, so the whole recipe can
 * be written out through default Java serialization.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/** One recipe. */
public class MenuFoodVo implements Serializable {
    /**
     * mid is a primitive int, so an unset id reads as 0 rather than null.
     */
    private int mid;
    private String title;
    private String author;
    private String note;
    private String coverimg;
    private String thumbnail;
    private String headpic;
    private String cmd;
    /**
     * collectid is kept as a raw String, and nothing here interprets it.
     */
    private String collectid;

    public int getMid() { return mid; }
    public void setMid(int mid) { this.mid = mid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getCoverimg() { return coverimg; }
    public void setCoverimg(String coverimg) { this.coverimg = coverimg; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public String getHeadpic() { return headpic; }
    public void setHeadpic(String headpic) { this.headpic = headpic; }
    public String getCmd() { return cmd; }
    public void setCmd(String cmd) { this.cmd = cmd; }
    public String getCollectid() { return collectid; }
    public void setCollectid(String collectid) { this.collectid = collectid; }
}
