/*
 * Holds one snapshot of an air purifier's readings: air quality, ion state, filter percentage,
 * wind and sleep, all kept as text.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/**
 * @ClassName: KJSnapshotVo
 * @Description: 空净快照
 * 
 */
public class KJSnapshotVo implements Serializable {

	private String airQuality; // 空气质量
	private String anion;// 离子
	/**
	 * filterPercent is text, so a value such as "80" must be parsed to the number 80 before it can
	 * be compared or shown on a gauge.
	 */
	private String filterPercent;// 滤网百分比
	private String wind;
	private String sleep;
	public String getSleep() {
		return sleep;
	}

	public void setSleep(String sleep) {
		this.sleep = sleep;
	}

	public String getAirQuality() {
		return airQuality;
	}

	public void setAirQuality(String airQuality) {
		this.airQuality = airQuality;
	}

	public String getAnion() {
		return anion;
	}

	public void setAnion(String anion) {
		this.anion = anion;
	}

	public String getFilterPercent() {
		return filterPercent;
	}

	public void setFilterPercent(String filterPercent) {
		this.filterPercent = filterPercent;
	}

	public String getWind() {
		return wind;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}


}
