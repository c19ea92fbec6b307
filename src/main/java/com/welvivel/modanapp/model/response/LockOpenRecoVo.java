/*
 * Records one door lock opening: when it happened, a count, which kind of device opened it, that
 * device's id and the panel involved. All values are text set through plain accessors.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/**
 * @ClassName: LockOpenRecoVo
 * @Description: 门锁开门记录
 * 
 */
public class LockOpenRecoVo implements Serializable {


    /**
	 * 开锁时间
	 */
	private String optime;
    /**
	 * 次数
	 */
	private String opcnt;
    /**
	 * 操作设备类型 4:密码锁 16:面板 64:无线钥匙 5:虚拟密码
	 */
	private String actdvc;
    /**
	 * 操作设备id 密码 或 无线钥匙
	 */
	private String actdid;
    /**
	 * 面板id
	 */
	private String panelid;


    public void setOptime(String optime) {
        this.optime = optime;
    }
    public String getOptime() {
        return optime;
    }

    public void setOpcnt(String opcnt) {
        this.opcnt = opcnt;
    }
    public String getOpcnt() {
        return opcnt;
    }

    /**
     * actdvc is text, so matching a device type is a string test such as "16".equals(getActdvc()).
     * The listed codes are not consecutive, so they cannot serve as an index.
     */
    public String getActdvc() {
        return actdvc;
    }

    public void setActdvc(String actdvc) {
        this.actdvc = actdvc;
    }

    public String getActdid() {
        return actdid;
    }

    public void setActdid(String actdid) {
        this.actdid = actdid;
    }

    public String getPanelid() {
        return panelid;
    }

    public void setPanelid(String panelid) {
        this.panelid = panelid;
    }
}
