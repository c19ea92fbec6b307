/*
 * Holds a play-list page request: udid text plus int startIndex and pageSize, which stay 0 if
 * never set.
 */
package com.welvivel.modanapp.third.yzs.util.media.control.bean;

/** Request of the play list. */
public class MediaListPullParam {
    private String udid;
    private int startIndex;
    private int pageSize;

    public void setUdid(String udid) { this.udid = udid; }
    public void setStartIndex(int startIndex) { this.startIndex = startIndex; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
