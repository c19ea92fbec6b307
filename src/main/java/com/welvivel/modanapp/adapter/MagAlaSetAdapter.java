/*
 * Binds MagAlaSetVo entries into item_mag_ala_set rows with a device name, a picture, a status
 * switch and a delete button. The row, the switch and the delete button each send taps to the
 * adapter's item-child click callback. One adapter-wide visibility value, set through setVis,
 * decides whether the delete buttons show.
 */
package com.welvivel.modanapp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.MagAlaSetVo;

import java.util.List;

public class MagAlaSetAdapter extends BaseQuickAdapter<MagAlaSetVo> {
    /**
     * Shared by every row and hidden at the start, so all delete buttons show or hide together.
     */
    private int delVis=View.GONE;
    public MagAlaSetAdapter(List<MagAlaSetVo> data){
        super(R.layout.item_mag_ala_set,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MagAlaSetVo item) {
        helper.setOnClickListener(R.id.lr_item,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.week_sw,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.iv_del,new OnItemChildClickListener());
        helper.setText(R.id.tv_link_name,item.getDvcnm());
        ImageView ivPic=(ImageView)helper.getView(R.id.iv_link_pic);
        Glide.with(BaseApplication.getContext())
                .load(item.getPic())
                .into(ivPic);
        Switch switch_uf=(Switch)helper.getView(R.id.week_sw);
        if(item.getSts().equals("1")){
            switch_uf.setChecked(true);
        }else {
            switch_uf.setChecked(false);
        }

        Button btn_del=(Button)helper.getView(R.id.iv_del);
        btn_del.setVisibility(delVis);
    }

    /**
     * Only stores the value; rows pick it up when they are next bound, so the list must be
     * refreshed before a change appears.
     */
    public void setVis(int vis){
        delVis=vis;
    }
}
