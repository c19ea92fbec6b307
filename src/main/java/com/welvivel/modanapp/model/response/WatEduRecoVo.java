/*
 * Holds four text values, date, tflow, cflow and remain, with plain accessors and no Serializable;
 * the flow values must be parsed before any arithmetic.
 */
package com.welvivel.modanapp.model.response;

public class WatEduRecoVo {
	private String date;
	private String tflow;
	private String cflow;
	private String remain;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTflow() {
		return tflow;
	}
	public void setTflow(String tflow) {
		this.tflow = tflow;
	}
	public String getCflow() {
		return cflow;
	}
	public void setCflow(String cflow) {
		this.cflow = cflow;
	}
	public String getRemain() {
		return remain;
	}
	public void setRemain(String remain) {
		this.remain = remain;
	}
}
