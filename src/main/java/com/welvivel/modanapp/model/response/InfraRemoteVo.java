/*
 * Describes one entry in an infrared remote device list: id, name, image, pid and validatecode,
 * plus appleinfo, whose content marks whether the entry is selected.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/**
 * @ClassName: InfraRemoteVo
 * @Description: 设备
 * 
 */
public class InfraRemoteVo implements Serializable {

	/**
	 * 为空表示没有被选中
	 */
	private String appleinfo;
	/**
	 * A new instance has every field null, so appleinfo starts in the unselected state described
	 * above until setAppleinfo is given non-empty text.
	 */
	private String did;
	private String dvcnm;
	private String img;
	private String pid;
	private String validatecode;

	public String getAppleinfo() {
		return appleinfo;
	}

	public void setAppleinfo(String appleinfo) {
		this.appleinfo = appleinfo;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDvcnm() {
		return dvcnm;
	}

	public void setDvcnm(String dvcnm) {
		this.dvcnm = dvcnm;
	}

	public String getValidatecode() {
		return validatecode;
	}

	public void setValidatecode(String validatecode) {
		this.validatecode = validatecode;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}
}
