/*
 * Binds EquipmentVo entries to item_equipmentlb rows, showing an image from getImg and the name
 * from getNm. Taps on lr_item are reported through the child-click listener. The binding is the
 * same as BrandAdapter's, but on its own layout and image view id.
 */
package com.welvivel.modanapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.EquipmentVo;

import java.util.List;

public class EquipmentLBAdapter extends BaseQuickAdapter<EquipmentVo> {

    public EquipmentLBAdapter(List<EquipmentVo> data) {
        super(R.layout.item_equipmentlb, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentVo item) {
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        ImageView iv_eqpic= (ImageView) helper.getView(R.id.iv_eqpic);
        Glide.with(BaseApplication.getContext()).load(item.getImg()).into(iv_eqpic);
        helper.setText(R.id.tv_name, item.getNm());
    }

}
