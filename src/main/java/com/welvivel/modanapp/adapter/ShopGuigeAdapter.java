/*
 * Binds each product spec option into a button that shows its content, is styled as chosen when
 * isdefault is "1", and forwards taps to the list's item-child click handling.
 */
package com.welvivel.modanapp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.request.GoodsVo;

import java.util.List;

/**
 * 商城产品规格
 */
public class ShopGuigeAdapter extends BaseQuickAdapter<GoodsVo> {

    public ShopGuigeAdapter(List<GoodsVo> data) {
        super(R.layout.item_shop_guige, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsVo item) {
        // 点击
        helper.setOnClickListener(R.id.guige_btn, new OnItemChildClickListener());

        TextView tv = helper.getView(R.id.guige_btn);

        // 1:默认
        if (item.getIsdefault().equals("1")) {
            // Only "1" gives the selected background with white text. Every other value gets the
            // enabled background with the title text color.
            tv.setBackgroundResource(R.drawable.buy_dev_dia_guige_sel);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.buy_dev_dia_enab_bg);
            tv.setTextColor(mContext.getResources().getColor(R.color.title_text));

        }

        // name
        tv.setText(item.getContent());

    }
}
