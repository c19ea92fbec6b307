/*
 * Lists BlePillowVo devices in conf_ble_item rows, the same layout BleFatAdapter uses. Each row
 * shows the device name, and its con_btn button is wired to the base adapter's child-click
 * listener.
 */
package com.welvivel.modanapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.BlePillowVo;

import java.util.List;

public class ConfBleAdapter extends BaseQuickAdapter<BlePillowVo> {

    private List<BlePillowVo> bleList;

    public ConfBleAdapter(List<BlePillowVo> data) {
        super(R.layout.conf_ble_item, data);
        this.bleList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlePillowVo item) {
        helper.setOnClickListener(R.id.con_btn, new OnItemChildClickListener());
        helper.setText(R.id.nema_tv, item.getName());
    }
}
