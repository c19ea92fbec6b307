/*
 * Base type for device list entries, with a factory that builds the concrete item from the
 * equipment's panel id. Only one panel id maps to an item, and every other value yields null.
 */
package com.welvivel.modanapp.device.base;

import android.content.Context;
import android.view.View;

import com.welvivel.modanapp.device.monitor.YsDeviceItem;
import com.welvivel.modanapp.model.response.EquipmentVo;

public abstract class DeviceItem {
    protected Context context;

    public static DeviceItem getInstance(Context context, EquipmentVo vo){
        switch (vo.getPanelid()){
            case "40345":
                return new YsDeviceItem(context,vo);
            default:
                return null;
        }
    }

    public abstract void setOnClickListener();
    public  void setOnClickListener(View.OnClickListener onClickListener){}

}
