/*
 * Shows devices that can be picked as linkage actions, each with a name, an image and a select
 * button whose background reflects the item's selected flag; taps on that button go to the
 * adapter's item-child click callback.
 */
package com.welvivel.modanapp.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.linkvo.LinkAddGotoVo;

import java.util.List;

public class LinkAddGotoAdapter extends BaseQuickAdapter<LinkAddGotoVo> {

    public LinkAddGotoAdapter( List<LinkAddGotoVo> data) {
        super(R.layout.item_link_add_goto, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkAddGotoVo item) {
        helper.setOnClickListener(R.id.sel_ib, new OnItemChildClickListener());
        helper.setText(R.id.name_tv,item.getDvcnm());
        ImageView dev_iv=helper.getView(R.id.dev_iv);
        ImageButton sel_ib=helper.getView(R.id.sel_ib);

        Glide.with(BaseApplication.getContext()).load(item.getImg()).into(dev_iv);

        // Both branches set the background, so a recycled row never keeps the previous item's
        // selection look.
        if(item.isSel())
            sel_ib.setBackgroundResource(R.mipmap.link_add_sel_sel);
        else
            sel_ib.setBackgroundResource(R.mipmap.link_add_sel_nor);
    }
}
