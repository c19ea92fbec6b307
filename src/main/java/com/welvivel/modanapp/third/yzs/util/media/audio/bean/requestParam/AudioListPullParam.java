/*
 * Gathers a programme-list request through setters only, so its private fields can be read only by
 * reflection; every field is text and null until set.
 */
package com.welvivel.modanapp.third.yzs.util.media.audio.bean.requestParam;

/** Request of an album's programmes. */
public class AudioListPullParam {
    private String udid;
    private String albumId;
    private String pageNo;
    private String pageSize;
    private String timeAsc;

    public void setUdid(String udid) { this.udid = udid; }
    public void setAlbumId(String albumId) { this.albumId = albumId; }
    public void setPageNo(String pageNo) { this.pageNo = pageNo; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public void setTimeAsc(String timeAsc) { this.timeAsc = timeAsc; }
}
