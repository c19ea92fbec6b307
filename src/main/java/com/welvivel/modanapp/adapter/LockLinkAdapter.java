/*
 * Binds LockLinkVo entries into item_lock_link rows: the name text, a cover image loaded through
 * Glide with CircleTransform applied, and a switch whose checked state follows the item's flag.
 * Taps on the switch go to the adapter's item-child click callback, so the code that owns the list
 * handles the toggle.
 */
package com.welvivel.modanapp.adapter;

import android.widget.ImageView;
import android.widget.Switch;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.LockLinkVo;
import com.welvivel.modanapp.utils.CircleTransform;

import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

public class LockLinkAdapter extends BaseQuickAdapter<LockLinkVo> {
    public LockLinkAdapter(List<LockLinkVo> data){
        super(R.layout.item_lock_link,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockLinkVo item) {
        helper.setOnClickListener(R.id.week_sw,new OnItemChildClickListener());
        helper.setText(R.id.tv_link_name,item.getNm());
        ImageView ivPic=(ImageView)helper.getView(R.id.iv_link_pic);
        Glide.with(BaseApplication.getContext())
                .load(item.getCover())
                .transform(new CircleTransform(BaseApplication.getContext()))
                .into(ivPic);
        Switch switch_uf=(Switch)helper.getView(R.id.week_sw);
        // Only "1" checks the switch, and any other non-blank value unchecks it; a blank flag
        // leaves the switch as it already was.
        if(!StringUtils.isBlank(item.getFlg())){
            if(item.getFlg().equals("1")){
                switch_uf.setChecked(true);
            }else {
                switch_uf.setChecked(false);
            }
        }
    }
}
