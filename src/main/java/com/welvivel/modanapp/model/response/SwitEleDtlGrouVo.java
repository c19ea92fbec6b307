/*
 * Groups a title string and a float total with an ArrayList of child entries; the class only
 * stores them and computes nothing, so tolEle is never checked against childList.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class SwitEleDtlGrouVo implements Serializable{
	private String grouTil;
	private float tolEle;
	public String getGrouTil() {
		return grouTil;
	}
	public void setGrouTil(String grouTil) {
		this.grouTil = grouTil;
	}
	public float getTolEle() {
		return tolEle;
	}
	public void setTolEle(float tolEle) {
		this.tolEle = tolEle;
	}
	private ArrayList<SwitEleDtlChilVo> childList;

	public ArrayList<SwitEleDtlChilVo> getChildList() {
		return childList;
	}
	public void setChildList(ArrayList<SwitEleDtlChilVo> childList) {
		this.childList = childList;
	}
}
