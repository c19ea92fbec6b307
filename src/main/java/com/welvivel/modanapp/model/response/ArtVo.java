/*
 * Holds one article's display data as Strings only, with plain getters and setters and no derived
 * values.
 */
package com.welvivel.modanapp.model.response;

/** One article of the store list. */
public class ArtVo {
    private String id;
    private String title;
    private String author;
    private String cover;
    private String intro;
    /**
     * relstime is kept as unparsed text, and any date formatting is left to the code that shows
     * it.
     */
    private String relstime;
    /**
     * visitation is stored as a String, so any arithmetic on it needs a parse first, and that
     * parse fails on non-numeric text.
     */
    private String visitation;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getRelstime() { return relstime; }
    public void setRelstime(String relstime) { this.relstime = relstime; }
    public String getVisitation() { return visitation; }
    public void setVisitation(String visitation) { this.visitation = visitation; }
}
