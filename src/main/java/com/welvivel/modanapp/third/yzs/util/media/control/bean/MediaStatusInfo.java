/*
 * Holds the speaker player's current track, its source and mode strings, and whether it is in
 * favourites; isPlaying turns the play-state string into a yes/no answer.
 */
package com.welvivel.modanapp.third.yzs.util.media.control.bean;

/** Player state of the speaker. */
public class MediaStatusInfo {
    private String audioId;
    private String title;
    private String artist;
    private String imgUrl;
    private String url;
    private String dataType;
    private String playMode;
    /**
     * Kept as raw text. isPlaying is true only when this is exactly "play", so null, "PLAY" or any
     * other value reads as not playing.
     */
    private String playState;
    private boolean collected;

    public String getAudioId() { return audioId; }
    public void setAudioId(String audioId) { this.audioId = audioId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public void setUrl(String url) { this.url = url; }
    public String getDataType() { return dataType; }
    public void setDataType(String dataType) { this.dataType = dataType; }
    public String getPlayMode() { return playMode; }
    public void setPlayMode(String playMode) { this.playMode = playMode; }
    public void setPlayState(String playState) { this.playState = playState; }
    public boolean isCollected() { return collected; }

    public boolean isPlaying() { return "play".equals(playState); }
    /**
     * The only writer of collected, which isCollected reads back.
     */
    public void setCollectedBoolean(boolean collected) { this.collected = collected; }
}
