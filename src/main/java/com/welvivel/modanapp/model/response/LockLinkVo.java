/*
 * Holds one door viewer linkage setting: a scene id and name together with cover, flg and std
 * values, all stored as text.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/**
 * @ClassName: LockLinkVo
 * @Description: 猫眼联动配置信息
 *
 */
public class LockLinkVo implements Serializable {

	private String cover;
	private String flg;
	private String nm;
	/**
	 * scnid and nm are stored separately and are not checked against each other, so setting one
	 * scene id does not update the name.
	 */
	private String scnid;
	private String std;

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getFlg() {
		return flg;
	}

	public void setFlg(String flg) {
		this.flg = flg;
	}

	public String getStd() {
		return std;
	}

	public void setStd(String std) {
		this.std = std;
	}

	public String getScnid() {
		return scnid;
	}

	public void setScnid(String scnid) {
		this.scnid = scnid;
	}

	public String getNm() {
		return nm;
	}

	public void setNm(String nm) {
		this.nm = nm;
	}
}
