/*
 * Shows each infrared device type as a row with its image and its name; a tap on the row container
 * goes to the adapter's item-child click callback.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.InfraTypeVo;

import java.util.List;

public class InfrTypeAdapter extends BaseQuickAdapter<InfraTypeVo> {


    /**
     * Context that scopes the image loads for this adapter's rows.
     */
    private Context context;
    public InfrTypeAdapter( Context context,List<InfraTypeVo> data) {
        super(R.layout.item_brand, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfraTypeVo item) {
        int position = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        ImageView view = helper.getView(R.id.iv_brandpic);
        Glide.with(context).load(item.getImg()).into(view);
        helper.setText(R.id.tv_name,item.getName());
    }



}
