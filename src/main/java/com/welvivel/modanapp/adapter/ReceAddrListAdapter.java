/*
 * Binds delivery addresses into rows with contact name, phone and address, and styles a row as the
 * default address when isdefault is "1". Four areas per row forward taps to the list's item-child
 * click handling: the whole row, the default toggle, the edit area and the delete icon.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.ReceAddrVo;

import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

/**
 * 收货地址list
 */

public class ReceAddrListAdapter extends BaseQuickAdapter<ReceAddrVo> {

    private Context context;

    public ReceAddrListAdapter(List<ReceAddrVo> data, Context context) {
        super(R.layout.addr_list_item, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ReceAddrVo item) {
        // 选中
        helper.setOnClickListener(R.id.item_rl, new OnItemChildClickListener());
        // 默认地址
        helper.setOnClickListener(R.id.item_def_cl, new OnItemChildClickListener());
        // 编辑
        helper.setOnClickListener(R.id.item_addr_rl, new OnItemChildClickListener());
        // 删除
        helper.setOnClickListener(R.id.iv_del, new OnItemChildClickListener());

        // 姓名
        helper.setText(R.id.item_name_tv, item.getLinkman());

        // 默认地址 // 1 默认设置 0
        String isdefault = item.getIsdefault();
        // Only the exact string "1" counts as default. Null, blank, "0" or any other value takes
        // the normal style.
        if (!StringUtils.isBlank(isdefault) && isdefault.equals("1")) {
            // 选中
            helper.setBackgroundRes(R.id.item_def_iv, R.mipmap.addr_list_item_def_sel);
            helper.setTextColor(R.id.item_def_tv, Color.parseColor("#d23459"));
            helper.setText(R.id.item_def_tv, "默认地址");
            helper.setBackgroundRes(R.id.item_def_tv, R.drawable.addr_list_item_def_sel);
            helper.setBackgroundColor(R.id.item_rl, Color.parseColor("#fdf5f5"));
        } else {
            // 未选中
            helper.setBackgroundRes(R.id.item_def_iv, R.mipmap.addr_list_item_def_nor);
            // Both branches set the same five properties, so a recycled row never keeps the
            // previous address's icon, label, text color or backgrounds.
            helper.setTextColor(R.id.item_def_tv, Color.parseColor("#9a9a9a"));
            helper.setText(R.id.item_def_tv, "设为默认");
            helper.setBackgroundRes(R.id.item_def_tv, R.drawable.addr_list_item_def_nor);
            // The fully transparent color clears any highlight background left on a recycled row.
            helper.setBackgroundColor(R.id.item_rl, Color.parseColor("#00000000"));
        }

        // tel
        helper.setText(R.id.item_phone_tv, item.getLinkmobile());

        // 收货地址
        helper.setText(R.id.item_addr_tv, item.getLinkaddr());
    }
}
