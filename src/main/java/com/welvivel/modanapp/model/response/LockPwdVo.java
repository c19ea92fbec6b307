/*
 * Describes one door lock credential record. It holds an effective time, the credential text, its
 * kind (password, card or fingerprint), battery level, gateway and org ids, a token and several
 * time values. Every field is a String with plain accessors, so the object stores whatever text it
 * was given.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/**
 * @ClassName: LockPwdVo
 * @Description: 门锁密码描述
 *
 */
public class LockPwdVo implements Serializable {

	/**
	 * 生效时间
	 */
	private String ftime;
	/**
	 * 设备编号
	 */
	private String did;

	/**
	 * getTime and setTime appear above the field they use. Java lets a method name a field
	 * declared later in the class, so this order has no effect.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * 时间
	 */
	private String time;
	/**
	 * 开锁密码
	 */
	private String pass;
	/**
	 * 0-密码, 1-IC卡, 2-指纹
	 */
	private String sign;
	/**
	 * 组织ID
	 */
	private String kacoo_orgid;
	/**
	 * 面板ID
	 */
	private String kacoo_mmbid;
	/**
	 * 电池电量
	 */
	private String battery;
	/**
	 * 网关ID
	 */
	private String gatedid;
	/**
	 * token验证码
	 */
	private String token;
	/**
	 * 绑定网关sn号
	 */
	private String times;
	/**
	 * phone
	 */
	private String kacoo_phone;
	/**
	 * appid
	 */
	private String appid;
	/**
	 * 网关事件淳值
	 */
	private String ttime;
	/**
	 * ip地址
	 */
	private String kacoo_ipaddr;
	/**
	 * 事件时间值
	 */
	private String motime;

	public String getFtime() {
		return ftime;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	/**
	 * sign is text, so choosing among the three kinds means comparing with "0", "1" or "2". Null
	 * or any other value matches none of them.
	 */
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

	public String getBattery() {
		return battery;
	}

	public void setBattery(String battery) {
		this.battery = battery;
	}

	public String getGatedid() {
		return gatedid;
	}

	public void setGatedid(String gatedid) {
		this.gatedid = gatedid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * times and time are separate fields with their own accessors, and so are ttime and motime, so
	 * setting one leaves the others unchanged.
	 */
	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getKacoo_phone() {
		return kacoo_phone;
	}

	public void setKacoo_phone(String kacoo_phone) {
		this.kacoo_phone = kacoo_phone;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getTtime() {
		return ttime;
	}

	public void setTtime(String ttime) {
		this.ttime = ttime;
	}

	public String getKacoo_ipaddr() {
		return kacoo_ipaddr;
	}

	public void setKacoo_ipaddr(String kacoo_ipaddr) {
		this.kacoo_ipaddr = kacoo_ipaddr;
	}

	public String getMotime() {
		return motime;
	}

	public void setMotime(String motime) {
		this.motime = motime;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}
}
