package com.welvivel.modanapp.third.yzs.util.media.music.bean;

/** A song to remove from favourites. */
public class MusicCancelCollectInfo {
    private int listId;
    private String id;

    public void setListId(int listId) { this.listId = listId; }
    public void setId(String id) { this.id = id; }
}
