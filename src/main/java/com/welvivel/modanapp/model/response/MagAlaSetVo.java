/*
 * Describes one door sensor's push setting: its name, id, gateway flag, whether alerts are pushed,
 * a picture path and an int pid state.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/**设备日志Vo
 *
 */
public class MagAlaSetVo implements Serializable {

	/** 门磁名称 */
	private String dvcnm;
	/** 设备ID */
	private String did;
	/** gateway 所属网关 0：不是 1：是 */
	private String gateway;
	/** 设置状态 0 不推送 1推送 */
	private String sts;
	/** alertype =38 或 39时有意义，表示门磁的状态，0：开，1:关 */
	private int pid;
	private String pic;

	public void setSts(String sts) {
		this.sts = sts;
	}
	public String getSts() {
		return sts;
	}
	public void setDvcnm(String dvcnm) {
		this.dvcnm = dvcnm;
	}
	public String getDvcnm() {
		return dvcnm;
	}
	/**
	 * pid is a primitive int, so an instance whose pid was never set reads 0, which is the same
	 * value the field comment gives for open.
	 */
	public void setPid(int pid) {
		this.pid = pid;
	}
	public int getPid() {
		return pid;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getPic() {
		return pic;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public String getDid() {
		return did;
	}
	public void setGateway(String gateway) {
		this.gateway = gateway;
	}
	public String getGateway() {
		return gateway;
	}
}
