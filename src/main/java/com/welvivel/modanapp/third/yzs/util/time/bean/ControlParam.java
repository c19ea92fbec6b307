/*
 * Holds the device id, app key, page number and page size of a paged note request; the paging
 * values are strings, so numbers must be converted before they are set.
 */
package com.welvivel.modanapp.third.yzs.util.time.bean;

/** Request of a paged note list. */
public class ControlParam {
    private String udid;
    private String appkey;
    private String pageNo;
    private String pageSize;

    public void setUdid(String udid) { this.udid = udid; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public void setPageNo(String pageNo) { this.pageNo = pageNo; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
}
