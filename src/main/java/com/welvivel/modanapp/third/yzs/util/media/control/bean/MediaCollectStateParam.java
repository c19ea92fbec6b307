/*
 * Request fields go in through setters, and the reply's collected flag comes out through
 * getCollected.
 */
package com.welvivel.modanapp.third.yzs.util.media.control.bean;

/** Request and reply of the collected state of one item. */
public class MediaCollectStateParam {
    private String udid;
    private String deviceType;
    private String dataType;
    private String dataSource;
    private String id;
    /**
     * No setter writes collected, so only reflection can set it; otherwise getCollected returns
     * false.
     */
    private boolean collected;

    public void setUdid(String udid) { this.udid = udid; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public void setDataType(String dataType) { this.dataType = dataType; }
    public void setDataSource(String dataSource) { this.dataSource = dataSource; }
    public void setId(String id) { this.id = id; }

    public boolean getCollected() { return collected; }
}
