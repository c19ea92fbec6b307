/*
 * Holds a smaller album record: a String id, a title, an intro, covers in three sizes and a track
 * count. The fields use snake_case names while the accessors use camelCase, so anything that reads
 * the fields directly, such as reflection-based mapping, sees the snake_case names. Each accessor
 * only reads or writes its own field.
 */
package com.welvivel.modanapp.third.yzs.util.media.audio.bean;

import java.io.Serializable;

public class AudioAlbum implements Serializable{

    /**
     * This id is a String, unlike the int id in AlbumInfo.
     */
    private String id;
    private String album_title;
    private String album_intro;
    private String cover_url_large;
    private String cover_url_middle;
    private String cover_url_small;
    /**
     * Reads 0 until set, and nothing here checks that it is non-negative.
     */
    private int include_track_count;

    public AudioAlbum() {
    }

    public String getCoverUrlLarge() {
        return cover_url_large;
    }

    public void setCoverUrlLarge(String cover_url_large) {
        this.cover_url_large = cover_url_large;
    }

    public String getAlbumIntro() {
        return album_intro;
    }

    public void setAlbumIntro(String album_intro) {
        this.album_intro = album_intro;
    }


    public String getCoverUrlSmall() {
        return cover_url_small;
    }

    public void setCoverUrlSmall(String cover_url_small) {
        this.cover_url_small = cover_url_small;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIncludeTrackCount() {
        return include_track_count;
    }

    public void setIncludeTrackCount(int include_track_count) {
        this.include_track_count = include_track_count;
    }

    public String getAlbumTitle() {
        return album_title;
    }

    public void setAlbumTitle(String album_title) {
        this.album_title = album_title;
    }

    public String getCoverUrlMiddle() {
        return cover_url_middle;
    }

    public void setCoverUrlMiddle(String cover_url_middle) {
        this.cover_url_middle = cover_url_middle;
    }
}
