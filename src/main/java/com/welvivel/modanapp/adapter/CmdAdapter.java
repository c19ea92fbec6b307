/*
 * Shows each ScnfunVo as an item_cmd row labelled with getFnm. Taps on the row container lr_item
 * are reported through the base adapter's child-click listener, so the caller can act on that
 * entry.
 */
package com.welvivel.modanapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.ScnfunVo;

import java.util.List;

public class CmdAdapter extends BaseQuickAdapter<ScnfunVo> {
    public CmdAdapter(List<ScnfunVo> data) {
        super(R.layout.item_cmd, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScnfunVo item) {
        holder.setOnClickListener(R.id.lr_item,new OnItemChildClickListener());
        holder.setText(R.id.tv_cmd,item.getFnm());
    }
}
