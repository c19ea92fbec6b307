/*
 * Holds three text fields, isok, week and arg1, and a List of WeekDayVo under times; all are null
 * until set, and getTimes returns the stored list itself, so a caller's changes to it show here.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class WeekVo implements Serializable {
	private String isok;
	private String week;
	private String arg1;
	private List<WeekDayVo> times;
	
	public List<WeekDayVo> getTimes() {
		return times;
	}

	public void setTimes(List<WeekDayVo> times) {
		this.times = times;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getIsok() {
		return isok;
	}

	public void setIsok(String isok) {
		this.isok = isok;
	}

	public String getArg1() {
		return arg1;
	}

	public void setArg1(String arg1) {
		this.arg1 = arg1;
	}
	
	
}
