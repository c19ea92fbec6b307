/*
 * Holds one camera's id, channel, verification code and name as text, the same set EquipmentVo
 * carries in its vdo fields.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class MonitorVo implements Serializable {
    private String did; // 监控设备ID
    private String channelno; // 监控频道
    private String validatecode; // 监控验证码
    private String Vdonm; // 监控名称

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getChannelno() {
        return channelno;
    }

    public void setChannelno(String channelno) {
        this.channelno = channelno;
    }

    public String getValidatecode() {
        return validatecode;
    }

    public void setValidatecode(String validatecode) {
        this.validatecode = validatecode;
    }

    public String getVdonm() {
        return Vdonm;
    }

    /**
     * The field is named Vdonm with a capital V while the parameter is vdonm, so the plain
     * assignment already targets the field without needing this.
     */
    public void setVdonm(String vdonm) {
        Vdonm = vdonm;
    }
}
