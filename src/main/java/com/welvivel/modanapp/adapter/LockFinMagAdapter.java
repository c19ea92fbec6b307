/*
 * Supplies item_lock_fin_mag rows for EquipmentVo entries. Binding writes none of the item's data
 * into the row; it only sends taps on item_rl to the adapter's item-child click callback.
 */
package com.welvivel.modanapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.EquipmentVo;

import java.util.List;

public class LockFinMagAdapter extends BaseQuickAdapter<EquipmentVo> {
    public LockFinMagAdapter(List<EquipmentVo> data){
        super(R.layout.item_lock_fin_mag,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, EquipmentVo item) {
        helper.getAdapterPosition();
        helper.setOnClickListener(R.id.item_rl,new OnItemChildClickListener());
    }
}
