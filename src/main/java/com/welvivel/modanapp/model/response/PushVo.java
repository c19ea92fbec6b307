/*
 * Holds one push record as eight String fields, each read and written through a get/set pair that
 * stores or returns the value with no checks. Unset fields read back as null, and no method
 * depends on another.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class PushVo implements Serializable {
    private String pushPermit;
    private String uid;
    private String type;
    private String did;
    private String dvcnm;
    private String pid;
    private String isnative;
    /**
     * badge and isnative exist here but not in PersonMsgDtlVo.Content, which otherwise declares
     * the same fields, so copying between the two types must be done one field at a time.
     */
    private String badge;

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid=pid;
    }

    public String getPushPermit() {
        return pushPermit;
    }

    public void setPushPermit(String pushPermit) {
        this.pushPermit = pushPermit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }

    public String getDvcnm() {
        return dvcnm;
    }

    public void setDvcnm(String dvcnm) {
        this.dvcnm = dvcnm;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsnative() {
        return isnative;
    }

    public void setIsnative(String isnative) {
        this.isnative = isnative;
    }
}
