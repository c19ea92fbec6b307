/*
 * Serializable holder for one list of DeviceListVo entries, read and written through getuList and
 * setuList.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class AllListVo implements Serializable {

    private List<DeviceListVo> uList;

    public List<DeviceListVo> getuList() {
        return uList;
    }

    public void setuList(List<DeviceListVo> uList) {
        this.uList = uList;
    }

}
