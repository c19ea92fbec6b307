/*
 * Binds each EquipmentVo to an item_add_equipment row: device name, picture loaded with Glide, an
 * online/offline label and a selection icon. Taps on that icon go to the base adapter's
 * child-click listener. Rows are recycled, so every branch sets both the text and the colour, or
 * picks one of the two icons, leaving nothing from an earlier item.
 */
package com.welvivel.modanapp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.EquipmentVo;

import java.util.List;

public class AddEquipmentAdapter extends BaseQuickAdapter<EquipmentVo> {

    public AddEquipmentAdapter(List<EquipmentVo> data) {
        super(R.layout.item_add_equipment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentVo item) {
        // Only the selection icon is wired for child clicks. The handler decides what a tap means;
        // the icon here only mirrors item.getSelect().
        helper.setOnClickListener(R.id.iv_sel_sts, new OnItemChildClickListener());
        helper.setText(R.id.tv_equipment_name, item.getDvcnm());
        ImageView iv_equipment_pic = (ImageView) helper.getView(R.id.iv_equipment_pic);
        Glide.with(BaseApplication.getContext()).load(item.getPic()).into(iv_equipment_pic);
        TextView tv_online_sts = (TextView) helper.getView(R.id.tv_online_sts);
        GradientDrawable drawable = (GradientDrawable) tv_online_sts.getBackground();
        // The comparison is written constant-first, so a null online status falls into the offline
        // branch instead of throwing.
        if ("1".equals(item.getIsonline())) {
            tv_online_sts.setText("在线");
            tv_online_sts.setTextColor(Color.parseColor("#48cd00"));
        } else {
            tv_online_sts.setText("离线");
            tv_online_sts.setTextColor(Color.parseColor("#999999"));
        }

        ImageView iv_sel_sts = (ImageView) helper.getView(R.id.iv_sel_sts);
        // Any value other than "1", including null, shows the unselected icon.
        if ("1".equals(item.getSelect())) {
            iv_sel_sts.setImageResource(R.mipmap.sel);
        } else {
            iv_sel_sts.setImageResource(R.mipmap.unsel);
        }
    }
}
