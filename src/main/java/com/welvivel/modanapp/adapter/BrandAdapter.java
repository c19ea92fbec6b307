/*
 * Binds EquipmentVo entries to item_brand rows: an image from getImg loaded with Glide and the
 * name from getNm. Taps on the whole row container lr_item are reported as child clicks, so the
 * caller's handler can tell which entry was chosen.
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

public class BrandAdapter extends BaseQuickAdapter<EquipmentVo> {

    public BrandAdapter(List<EquipmentVo> data) {
        super(R.layout.item_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EquipmentVo item) {
        holder.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        ImageView iv_brandpic= (ImageView) holder.getView(R.id.iv_brandpic);
        Glide.with(BaseApplication.getContext()).load(item.getImg()).into(iv_brandpic);
        holder.setText(R.id.tv_name,item.getNm());
    }
}
