/*
 * Holds three EpSwichVo values under the fields L1, L2 and L3, each reached through its own getter
 * and setter and null until set.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

public class ThreeEpSwichVo implements Serializable{
	
	private EpSwichVo L1;

	private EpSwichVo L2;

	private EpSwichVo L3;

	public EpSwichVo getL1() {
		return L1;
	}

	public void setL1(EpSwichVo l1) {
		L1 = l1;
	}

	public EpSwichVo getL2() {
		return L2;
	}

	public void setL2(EpSwichVo l2) {
		L2 = l2;
	}

	public EpSwichVo getL3() {
		return L3;
	}

	public void setL3(EpSwichVo l3) {
		L3 = l3;
	}
}
