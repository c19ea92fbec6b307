/*
 * Builds an alarm request from a device id, an operation string and a payload of any type, held as
 * Object.
 */
package com.welvivel.modanapp.third.yzs.util.time.bean;

/** Request that queries or changes an alarm. */
public class AlarmControlBean {
    private String udid;
    private String operate;
    private Object info;

    public void setUdid(String udid) { this.udid = udid; }
    public void setOperate(String operate) { this.operate = operate; }
    public void setInfo(Object info) { this.info = info; }
}
