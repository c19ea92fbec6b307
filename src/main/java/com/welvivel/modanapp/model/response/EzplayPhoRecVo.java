/*
 * Holds one snapshot record as Strings only: an id, an image reference, a title, a note and two
 * dates. It is Serializable, and because every field is a String, the whole record serializes by
 * default.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/** One camera snapshot with its title and note. */
public class EzplayPhoRecVo implements Serializable {
    private String id;
    private String img;
    private String title;
    private String content;
    /**
     * happendate and create_date are separate raw Strings, and nothing here parses or compares
     * them.
     */
    private String happendate;
    private String create_date;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getHappendate() { return happendate; }
    public void setHappendate(String happendate) { this.happendate = happendate; }
    public String getCreate_date() { return create_date; }
    public void setCreate_date(String create_date) { this.create_date = create_date; }
}
