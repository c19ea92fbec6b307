/*
 * Serializable value object for one music sheet, filled by TransformTool from the SDK's
 * MusicSheetInfo and delivered by MiguMusicMgr's banner request. Every field is a String,
 * including the counts, the tempo bounds and the collection flag. Callers must parse these before
 * doing arithmetic or numeric comparisons.
 */
package com.welvivel.modanapp.third.yzs.util.media.music.bean;

import java.io.Serializable;

public class CustomMusicSheetInfo implements Serializable {
    /**
     * 音乐单id
     */
    private String musicSheetId;
    /**
     * 类别id
     */
    private String typeId;
    /**
     * 音乐单标题
     */
    private String title;
    /**
     * 音乐单描述
     */
    private String description;
    /**
     * 图片地址
     */
    private String imgUrl;
    /**
     * 缩略图地址
     */
    private String smallImgUrl;
    /**
     * 播放次数
     */
    private String auditionCount;
    /**
     * 最低BPM
     */
    private String minBpm;
    /**
     * 最高BPM
     */
    private String maxBpm;
    /**
     * 是否收藏
     */
    private String isCollection;
    /**
     * 音乐数
     */
    private String musicCount;

    /**
     * Leaves every field null until the setters fill them.
     */
    public CustomMusicSheetInfo() {
    }

    /**
     * Sets only the sheet id; all other fields stay null.
     */
    public CustomMusicSheetInfo(String musicSheetId) {
        this.musicSheetId = musicSheetId;
    }

    /**
     * The argument order must match TransformTool.transTo, which passes the SDK values by
     * position. Swapping two String parameters here would still compile but would mislabel the
     * data.
     */
    public CustomMusicSheetInfo(String musicSheetId, String typeId, String title, String description, String imgUrl, String smallImgUrl, String auditionCount, String minBpm, String maxBpm, String isCollection, String musicCount) {
        this.musicSheetId = musicSheetId;
        this.typeId = typeId;
        this.title = title;
        this.description = description;
        this.imgUrl = imgUrl;
        this.smallImgUrl = smallImgUrl;
        this.auditionCount = auditionCount;
        this.minBpm = minBpm;
        this.maxBpm = maxBpm;
        this.isCollection = isCollection;
        this.musicCount = musicCount;
    }

    public String getMusicSheetId() {
        return musicSheetId;
    }

    public void setMusicSheetId(String musicSheetId) {
        this.musicSheetId = musicSheetId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    /**
     * Kept as the SDK's text. Parse it before comparing play counts, since string order puts "9"
     * after "10".
     */
    public String getAuditionCount() {
        return auditionCount;
    }

    public void setAuditionCount(String auditionCount) {
        this.auditionCount = auditionCount;
    }

    /**
     * Lower tempo bound as text; nothing checks it against maxBpm.
     */
    public String getMinBpm() {
        return minBpm;
    }

    public void setMinBpm(String minBpm) {
        this.minBpm = minBpm;
    }

    public String getMaxBpm() {
        return maxBpm;
    }

    public void setMaxBpm(String maxBpm) {
        this.maxBpm = maxBpm;
    }

    /**
     * Collection flag as text, exactly as the SDK gave it; no value is interpreted here.
     */
    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * Number of songs in the sheet as text; it is not tied to any loaded song list.
     */
    public String getMusicCount() {
        return musicCount;
    }

    public void setMusicCount(String musicCount) {
        this.musicCount = musicCount;
    }
}
