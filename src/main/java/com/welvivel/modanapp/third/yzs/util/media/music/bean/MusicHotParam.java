/*
 * Collects the parameters of a hot-songs request. Every value, the count limit included, is kept
 * as a string, and Java code can only set the fields because no getters exist.
 */
package com.welvivel.modanapp.third.yzs.util.media.music.bean;

/** Request of a hot-songs list. */
public class MusicHotParam {
    private String udid;
    private String appkey;
    private String rankType;
    private String artist;
    private String source;
    private String limit;

    public void setUdid(String udid) { this.udid = udid; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public void setRankType(String rankType) { this.rankType = rankType; }
    public void setArtist(String artist) { this.artist = artist; }
    public void setSource(String source) { this.source = source; }
    public void setLimit(String limit) { this.limit = limit; }
}
