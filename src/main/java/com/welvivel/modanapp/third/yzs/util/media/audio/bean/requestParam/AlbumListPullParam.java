/*
 * Collects album-list request fields through setters alone; with no getters, only reflection can
 * read them.
 */
package com.welvivel.modanapp.third.yzs.util.media.audio.bean.requestParam;

/** Request of an album list. */
public class AlbumListPullParam {
    private String udid;
    private String appKey;
    private String categoryId;
    private String albumId;
    /**
     * pageNo and pageSize are text, while type is an int that stays 0 if setType is never called;
     * the strings stay null when unset.
     */
    private String pageNo;
    private String pageSize;
    private int type;

    public void setUdid(String udid) { this.udid = udid; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public void setAlbumId(String albumId) { this.albumId = albumId; }
    public void setPageNo(String pageNo) { this.pageNo = pageNo; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public void setType(int type) { this.type = type; }
}
