/*
 * Uploads a typed list with four text fields; setList stores the list reference itself, not a
 * copy, so later changes to that list show in this request.
 */
package com.welvivel.modanapp.third.yzs.util.media.control.bean;

import java.util.List;

/** Request that uploads a play list. */
public class MediaListUpParam<T> {
    private String udid;
    private String deviceType;
    private String dataType;
    private String dataSource;
    private List<T> list;

    public void setUdid(String udid) { this.udid = udid; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public void setDataType(String dataType) { this.dataType = dataType; }
    public void setDataSource(String dataSource) { this.dataSource = dataSource; }
    public void setList(List<T> list) { this.list = list; }
}
