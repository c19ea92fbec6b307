/*
 * Carries the fields of an app update response as strings: forcible, appver, reqsrc, dwnlnk,
 * waittime and updmemo. Each field is exposed through plain accessors.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class AppUpdateVo implements Serializable {
    /**
     * forcible and waittime are held as text. A caller deciding whether to force an update, or how
     * long to wait, must parse them and handle null when a value is absent.
     */
    private String forcible;
    private String appver;
    private String reqsrc;
    private String dwnlnk;
    private String waittime;
    private String updmemo;

    public String getForcible() {
        return forcible;
    }

    public void setForcible(String forcible) {
        this.forcible = forcible;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getReqsrc() {
        return reqsrc;
    }

    public void setReqsrc(String reqsrc) {
        this.reqsrc = reqsrc;
    }

    public String getDwnlnk() {
        return dwnlnk;
    }

    public void setDwnlnk(String dwnlnk) {
        this.dwnlnk = dwnlnk;
    }

    public String getWaittime() {
        return waittime;
    }

    public void setWaittime(String waittime) {
        this.waittime = waittime;
    }

    public String getUpdmemo() {
        return updmemo;
    }

    public void setUpdmemo(String updmemo) {
        this.updmemo = updmemo;
    }
}
