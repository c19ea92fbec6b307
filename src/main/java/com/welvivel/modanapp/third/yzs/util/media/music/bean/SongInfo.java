/*
 * Describes one song with its text fields, links, length and a selection mark; it is serializable,
 * so it can be stored or passed wherever Java serialization is used.
 */
package com.welvivel.modanapp.third.yzs.util.media.music.bean;

import java.io.Serializable;

/** One song. */
public class SongInfo implements Serializable {
    private String id;
    private String title;
    private String artist;
    private String album;
    private String lyric;
    private String url;
    private String imgUrl;
    private String hdImgUrl;
    private double duration;
    /**
     * 1 means selected; isSelected treats 0, 2 or any other value as not selected.
     */
    private int selected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public void setAlbum(String album) { this.album = album; }
    public void setLyric(String lyric) { this.lyric = lyric; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getHdImgUrl() { return hdImgUrl; }
    public void setDuration(double duration) { this.duration = duration; }

    public boolean isSelected() { return selected == 1; }
    public void setSelected(int selected) { this.selected = selected; }
}
