/*
 * Lists QNBleDevice entries in conf_ble_item rows. Each row shows the device name, and taps on its
 * con_btn button are reported through the base adapter's child-click listener.
 */
package com.welvivel.modanapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import java.util.List;

public class BleFatAdapter extends BaseQuickAdapter<QNBleDevice> {

    private List<QNBleDevice> bleList;

    public BleFatAdapter(List<QNBleDevice> data) {
        super(R.layout.conf_ble_item, data);
        this.bleList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QNBleDevice item) {
        helper.setOnClickListener(R.id.con_btn, new OnItemChildClickListener());
        helper.setText(R.id.nema_tv, item.getName());
    }
}
