/*
 * Describes one water mode with text fields and a list of WaterModSet settings, and can copy
 * itself through clone. The copy is shallow, so both objects share one setList.
 */
package com.welvivel.modanapp.model.response;

import java.util.List;

public class WaterModVo implements Cloneable{

	private String modelname;

	private String is_sys;

	private String pmid;

	private String bgimg;

	private String selecticon;

	private String thumbnail;

	private String subMode;

	public String getModelname() {
		return modelname;
	}

	public void setModelname(String modelname) {
		this.modelname = modelname;
	}

	public String getIs_sys() {
		return is_sys;
	}

	public void setIs_sys(String is_sys) {
		this.is_sys = is_sys;
	}

	public String getPmid() {
		return pmid;
	}

	public void setPmid(String pmid) {
		this.pmid = pmid;
	}

	public String getBgimg() {
		return bgimg;
	}

	public void setBgimg(String bgimg) {
		this.bgimg = bgimg;
	}

	public List<WaterModSet> getSetList() {
		return setList;
	}

	public void setSetList(List<WaterModSet> setList) {
		this.setList = setList;
	}

	private List<WaterModSet> setList;

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getSelecticon() {
		return selecticon;
	}

	public void setSelecticon(String selecticon) {
		this.selecticon = selecticon;
	}

	public String getSubMode() {
		return subMode;
	}

	public void setSubMode(String subMode) {
		this.subMode = subMode;
	}
	
	@Override
    public WaterModVo clone() throws CloneNotSupportedException {
		WaterModVo stu = null;
        try {
            // Object.clone copies each field as it is and works here because the class implements
            // Cloneable; the Strings are immutable, but setList still points at the same List and
            // WaterModSet objects, so give the copy a new list through setSetList before editing
            // its settings.
            stu = (WaterModVo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }
}
