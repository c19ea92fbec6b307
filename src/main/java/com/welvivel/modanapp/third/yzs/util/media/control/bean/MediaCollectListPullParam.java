/*
 * Builds a favourites-list request through setters only, so only reflection can read the fields
 * back.
 */
package com.welvivel.modanapp.third.yzs.util.media.control.bean;

/** Request of a favourites list. */
public class MediaCollectListPullParam {
    private String udid;
    private String deviceType;
    private String dataType;
    private String dataSource;
    /**
     * listId, startIndex and pageSize are ints that stay 0 when unset, while the four strings stay
     * null.
     */
    private int listId;
    private int startIndex;
    private int pageSize;

    public void setUdid(String udid) { this.udid = udid; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public void setDataType(String dataType) { this.dataType = dataType; }
    public void setDataSource(String dataSource) { this.dataSource = dataSource; }
    public void setListId(int listId) { this.listId = listId; }
    public void setStartIndex(int startIndex) { this.startIndex = startIndex; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
