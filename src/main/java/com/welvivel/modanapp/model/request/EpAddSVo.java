/*
 * Holds the system block of a request as plain mutable fields with getters and setters, and an
 * EpDelVo carries one instance in its system field. Nothing is validated or computed here, and
 * sign is stored as given rather than derived from the other fields.
 */
package com.welvivel.modanapp.model.request;

/** "system" block of a LifeSmart cloud request. */
public class EpAddSVo {
    private String ver;
    private String lang;
    private String sign;
    private String appkey;
    /**
     * time is a primitive long, so an object whose time was never set reports 0 rather than null,
     * unlike the String fields.
     */
    private long time;
    private String userid;
    private String did;

    public String getVer() { return ver; }
    public void setVer(String ver) { this.ver = ver; }
    public String getLang() { return lang; }
    public void setLang(String lang) { this.lang = lang; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public String getAppkey() { return appkey; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
}
