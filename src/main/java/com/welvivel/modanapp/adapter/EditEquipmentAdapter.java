/*
 * Binds EquipmentVo devices into item_edscene_equipment rows: name, image, an enable switch, an
 * online/offline label and, when the device has a schedule, its label and on/off action. Taps on
 * the row and on the switch, and long presses on the row, all go to the base adapter's child
 * listeners. The switch shown here only reflects item.getEnableflg(), so any toggle must be
 * handled and stored by the caller. Every branch sets both states because rows are recycled.
 */
package com.welvivel.modanapp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.EquipmentVo;

import java.util.List;

public class EditEquipmentAdapter extends BaseQuickAdapter<EquipmentVo> {

    private Switch sw_off;
    private String enableflg;

    public EditEquipmentAdapter(List<EquipmentVo> data) {
        super(R.layout.item_edscene_equipment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentVo item) {
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.sw_off, new OnItemChildClickListener());
        helper.setOnLongClickListener(R.id.lr_item, new OnItemChildLongClickListener());
        helper.setText(R.id.tv_equipment_name, item.getDvcnm());
        ImageView iv_equipment_pic = (ImageView) helper.getView(R.id.iv_equipment_pic);
        // sw_off is a field but is reassigned on every bind, so it only ever holds the switch of
        // the row bound most recently.
        sw_off = (Switch) helper.getView(R.id.sw_off);
        if ("1".equals(item.getEnableflg())) {
            sw_off.setChecked(true);
        } else {
            sw_off.setChecked(false);
        }
        Glide.with(BaseApplication.getContext()).load(item.getImg()).into(iv_equipment_pic);
        TextView tv_online_sts = (TextView) helper.getView(R.id.tv_online_sts);
        GradientDrawable drawable = (GradientDrawable) tv_online_sts.getBackground();
        if ("1".equals(item.getIsonline())) {
            tv_online_sts.setText("在线");
            tv_online_sts.setTextColor(Color.parseColor("#48cd00"));
        } else {
            tv_online_sts.setText("离线");
            tv_online_sts.setTextColor(Color.parseColor("#999999"));
        }

        // A null schedule id hides the whole lr_ds block. Otherwise the block is shown with
        // getLbl(), and the action text is "开" only when getSchnm() is exactly "power:1", and "关"
        // for any other value. getSchnm() is dereferenced, so it must be non-null whenever a
        // schedule id is present.
        if (item.getSchid() == null) {
            helper.getView(R.id.lr_ds).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.lr_ds).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_ds, item.getLbl());
            if (item.getSchnm().equals("power:1")) {
                helper.setText(R.id.tv_kgs, "开");
            } else {
                helper.setText(R.id.tv_kgs, "关");
            }
        }
    }
}
