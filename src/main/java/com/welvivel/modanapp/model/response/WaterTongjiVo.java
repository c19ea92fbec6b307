/*
 * Holds a date string with two int values, tflow and pflow; the ints start at 0, so a zero may
 * also mean the value was never set.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class WaterTongjiVo implements Serializable {
	private int tflow;
	private String date;
	private int pflow;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getTflow() {
		return tflow;
	}
	public void setTflow(int tflow) {
		this.tflow = tflow;
	}
	public int getPflow() {
		return pflow;
	}
	public void setPflow(int pflow) {
		this.pflow = pflow;
	}
	
}
