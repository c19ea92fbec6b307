/*
 * Lists linkage rules by name, each with an on/off switch and a delete button, and routes taps on
 * the row, the switch and the delete button to the adapter's item-child click callback.
 */
package com.welvivel.modanapp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.linkvo.LinkVo;

import java.util.List;

public class LinkAdapter extends BaseQuickAdapter<LinkVo> {

    /**
     * Visibility applied to every row's delete button when the row is bound; it starts hidden.
     */
    private int delVis=View.GONE;
    public LinkAdapter( List<LinkVo> data) {
        super(R.layout.item_link, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkVo item) {
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.week_sw, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.iv_del, new OnItemChildClickListener());
        helper.setText(R.id.tv_link_name, item.getLnknm());

        Switch week_sw=helper.getView(R.id.week_sw);
        // Only a status of exactly "1" checks the switch, and any other value unchecks it, which
        // also resets a recycled row; a null status would throw here.
        if(item.getSts().equals("1")){
            week_sw.setChecked(true);
        }else{
            week_sw.setChecked(false);
        }

        Button iv_del=helper.getView(R.id.iv_del);
        iv_del.setVisibility(delVis);
    }

    public void setVis(int vis){
        this.delVis=vis;
    }
}
