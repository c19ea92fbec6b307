/*
 * Pairs a device id with one FatScaReo value, and stores and returns both exactly as given.
 */
package com.welvivel.modanapp.model.response;

public class FatScaAttrReo {
	private FatScaReo attr1;
	private String did;
	public void setAttr1(FatScaReo attr1) {
		this.attr1 = attr1;
	}
	public FatScaReo getAttr1() {
		return attr1;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public String getDid() {
		return did;
	}
	

}
