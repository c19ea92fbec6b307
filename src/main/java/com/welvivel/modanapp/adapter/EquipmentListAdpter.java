/*
 * Binds each EquipmentVo to an item_equipmentlist row. The row shows the name and version as text
 * and a picture loaded by Glide, and a tap on the row container is passed on as an item-child
 * click.
 */
package com.welvivel.modanapp.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.widget.RoundAngleImageView;

import java.util.List;

public class EquipmentListAdpter extends BaseQuickAdapter<EquipmentVo> {



    public EquipmentListAdpter(List<EquipmentVo> list) {
        super(R.layout.item_equipmentlist, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentVo list) {
        helper.setText(R.id.tv_name, list.getNm());
        helper.setText(R.id.tv_type, list.getVersion());
        RoundAngleImageView img_equiment = helper.getView(R.id.iv_pic);
        // The image URL may be empty or the literal text "null"; in both cases the Glide load is
        // skipped.
        if (!TextUtils.isEmpty(list.getImg()) && !"null".equals(list.getImg())) {
            Glide.with(BaseApplication.getContext()).load(list.getImg()).into(img_equiment);
        }
        helper.setOnClickListener(R.id.item_lr, new OnItemChildClickListener());

    }
}
