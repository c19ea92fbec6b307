/*
 * Holds one message record plus a nested Content object, all as mutable state behind get/set pairs
 * that store and return values unchanged. The outer record and its Content are filled separately.
 * setContent only stores the reference it is given, and getContent hands back that same object, so
 * changes made through it show in the record. Content is a non-static inner class, so creating one
 * needs an enclosing instance (outer.new Content()), and serializing a Content also writes the
 * instance that encloses it.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class PersonMsgDtlVo implements Serializable {
    /**
     * uid and mid are int and read back as 0 until set, while Content declares its own uid as a
     * String.
     */
    private int uid;
    private int mid;
    private String msgid;
    private String sendno;
    private String title;
    private String platform;
    private String statuscode;
    private String valid;
    private String sts;
    private String alert;
    private String regid;
    private String isnative;
    /**
     * content starts null, so getContent returns null until setContent is called; callers reading
     * its fields must check first.
     */
    private Content content;
    /**
     * did exists both here and inside Content; the two are separate fields, and setting one never
     * updates the other.
     */
    private String did;


    private String create_date;
    private String isowner;


    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getMid() {
        return mid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setSendno(String sendno) {
        this.sendno = sendno;
    }

    public String getSendno() {
        return sendno;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getValid() {
        return valid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getSts() {
        return sts;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getAlert() {
        return alert;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public String getRegid() {
        return regid;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getIsowner() {
        return isowner;
    }

    public void setIsowner(String isowner) {
        this.isowner = isowner;
    }

    public String getIsnative() {
        return isnative;
    }

    public void setIsnative(String isnative) {
        this.isnative = isnative;
    }

    /**
     * Content declares the same six String fields as PushVo in this package, but the two types are
     * unrelated, so values must be copied field by field to move between them.
     */
    public class Content implements Serializable {
        private String did;
        private String dvcnm;
        private String pushPermit;
        private String uid;
        private String type;
        private String pid;

        public void setPid(String pid) {
            this.pid=pid;
        }

        public String getPid() {
            return pid;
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
    }
}
