/*
 * Holds the song id, the favourites list it goes into, and the title, artist and image of an
 * add-to-favourites request; only the id can be read back.
 */
package com.welvivel.modanapp.third.yzs.util.media.music.bean;

/** A song to add to favourites. */
public class MusicCollectInfo {
    private String id;
    private int listId;
    private String title;
    private String artist;
    private String imgUrl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public void setListId(int listId) { this.listId = listId; }
    public void setTitle(String title) { this.title = title; }
    public void setArtist(String artist) { this.artist = artist; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
}
