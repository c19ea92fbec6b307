/*
 * Carries one status message pushed over MQTT for a device: id, signal strength, current and set
 * temperature, lock state, battery level, timing parameters and an error field, all held as text.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/**
 * @ClassName: MQTTMessagVo mqtt 推送信息
 * 
 */
public class MQTTMessagVo implements Serializable {

	private String uid;
	private String rssi;
	private String temp;// 当前温度
	private String setTemp;// 设置温度
	private String lock;// 0：为开锁；1：表示锁门但没反锁；2：表示反锁
	/**
	 * level is text from "1" to "6", so a bar count comes from Integer.parseInt: "4" gives 4 of 6
	 * bars. A null value makes parseInt throw NumberFormatException.
	 */
	private String level;// 传1/2/3/4/5/6分别代表有一格/二格/三格/四格/五格/满格电池
	private String a_timing;// 定时开关机参数
	private String error;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRssi() {
		return rssi;
	}

	public void setRssi(String rssi) {
		this.rssi = rssi;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getSetTemp() {
		return setTemp;
	}

	public void setSetTemp(String setTemp) {
		this.setTemp = setTemp;
	}

	public String getLock() {
		return lock;
	}

	public void setLock(String lock) {
		this.lock = lock;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getA_timing() {
		return a_timing;
	}

	public void setA_timing(String a_timing) {
		this.a_timing = a_timing;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
