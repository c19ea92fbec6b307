/*
 * Binds each room into a card with its name, online and offline device counts and a picture, and
 * forwards taps on the card to the list's item-child click handling.
 */
package com.welvivel.modanapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.RoomVo;

import java.util.List;

public class RoomAdapter extends BaseQuickAdapter<RoomVo> {

    public RoomAdapter(List<RoomVo> data) {
        super(R.layout.item_room, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomVo item) {
        // 选中
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());

        helper.setText(R.id.tv_name, item.getNm());
        // Counts are concatenated as they are, so an onqty of 3 reads "在线3台".
        helper.setText(R.id.tv_online_num, "在线" + item.getOnqty() + "台");
        helper.setText(R.id.tv_unonline_num, "离线" + item.getOffqty() + "台");

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // Glide is given the application context, so the load is not tied to one screen's
        // lifecycle.
        Glide.with(BaseApplication.getContext()).load(item.getImg()).into(iv_pic);
    }
}
