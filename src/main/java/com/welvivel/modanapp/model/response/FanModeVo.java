/*
 * Holds a fan's current mode as an int index together with its display name, read and set through
 * plain accessors.
 */
package com.welvivel.modanapp.model.response;

/**
 * @ClassName: FanModeVo
 * @Description: 风扇当前模式
 * 
 */
public class FanModeVo {

	/**
	 * mIm：0-模式1，1-模式2，mNm模式名称
	 */
	private int mIm;
	private String mNm;

	public int getmIm() {
		return mIm;
	}

	public void setmIm(int mIm) {
		this.mIm = mIm;
	}

	public String getmNm() {
		return mNm;
	}

	public void setmNm(String mNm) {
		this.mNm = mNm;
	}
}
