/*
 * Carries three initialisation parameters for a password lock: interval, runinterval and runtimes,
 * each kept as unparsed text.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/**
 * @ClassName: InitVo
 * @Description: 密码锁初始化参数
 * 
 */
public class InitVo implements Serializable {

	/**
	 * These are Strings, so they need parsing before use as numbers, and they stay null if the
	 * source left them out.
	 */
	private String interval;
	private String runinterval;
	private String runtimes;

	public String getRuntimes() {
		return runtimes;
	}

	public void setRuntimes(String runtimes) {
		this.runtimes = runtimes;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getRuninterval() {
		return runinterval;
	}

	public void setRuninterval(String runinterval) {
		this.runinterval = runinterval;
	}
}
