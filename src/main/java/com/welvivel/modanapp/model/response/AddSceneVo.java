/*
 * Holds the string fields of a scene record: identifiers, name, cover, token, signing fields and
 * redis key and field names. It can also copy the scene-facing subset of those fields onto a
 * SceneVo. coverScVo is the only method with logic. It writes cover, nm and id into the given
 * SceneVo and returns that same instance, so callers can chain the call or ignore its return
 * value.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class AddSceneVo implements Serializable {
    private  String sign;
    private String appid;
    private String kacoo_ipaddr;
    private String id;
    private String nm;
    private String vdodid;
    private String token;
    private String _redis_key;
    private String _redis_field;
    private String cover;
    private String motime;
    private String kacoo_orgid;
    private String kacoo_mmbid;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getKacoo_orgid() {
        return kacoo_orgid;
    }

    public void setKacoo_orgid(String kacoo_orgid) {
        this.kacoo_orgid = kacoo_orgid;
    }

    public String getKacoo_mmbid() {
        return kacoo_mmbid;
    }

    public void setKacoo_mmbid(String kacoo_mmbid) {
        this.kacoo_mmbid = kacoo_mmbid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVdodid() {
        return vdodid;
    }

    public void setVdodid(String vdodid) {
        this.vdodid = vdodid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String get_redis_key() {
        return _redis_key;
    }

    public void set_redis_key(String _redis_key) {
        this._redis_key = _redis_key;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getKacoo_ipaddr() {
        return kacoo_ipaddr;
    }

    public void setKacoo_ipaddr(String kacoo_ipaddr) {
        this.kacoo_ipaddr = kacoo_ipaddr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String get_redis_field() {
        return _redis_field;
    }

    public void set_redis_field(String _redis_field) {
        this._redis_field = _redis_field;
    }

    public String getMotime() {
        return motime;
    }

    public void setMotime(String motime) {
        this.motime = motime;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    /**
     * Changes the passed SceneVo in place rather than creating a new one. A null argument throws
     * NullPointerException at the first setter. Fields of scvo other than cover, nm, sid and std
     * keep their prior values.
     */
    public SceneVo coverScVo(SceneVo scvo) {
        scvo.setCover(this.getCover());
        scvo.setNm(this.getNm());
        // The single id is written to both sid and std, so the two always match after the call.
        // For example, id "7" gives sid "7" and std "7".
        scvo.setSid(this.getId());
        scvo.setStd(this.getId());
        return scvo;
    }
}
