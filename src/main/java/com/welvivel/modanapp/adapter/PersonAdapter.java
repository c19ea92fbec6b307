/*
 * Binds each person record to a row with the shop, name, number, three performance figures and a
 * round head picture, and sends row taps through the base adapter's item-child listener.
 */
package com.welvivel.modanapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.PersonVo;
import com.welvivel.modanapp.utils.CircleTransform;

import java.util.List;

public class PersonAdapter extends BaseQuickAdapter<PersonVo> {
    public PersonAdapter(List<PersonVo> data) {
        super(R.layout.item_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonVo item) {
        helper.setOnClickListener(R.id.lyt_item,new OnItemChildClickListener());
        helper.setText(R.id.tv_shop_name,item.getShopname());
        helper.setText(R.id.tv_name,item.getRealname());
        // Adds the label prefix to getBarberid(); a null value appears as the text "null".
        helper.setText(R.id.tv_gh,"工号："+item.getBarberid());
        helper.setText(R.id.tv_mon_yj,item.getMonthyeji()); //本月业绩
        helper.setText(R.id.tv_zon_yj,item.getTotalyeji()); // 累计业绩
        helper.setText(R.id.tv_day_yj,item.getTodayyeji()); // 当日业绩
        ImageView iv_pic =  helper.getView(R.id.iv_pic);
        // Both an empty value and the literal text "null" use the bundled placeholder, and both
        // paths apply the same CircleTransform.
        if (!TextUtils.isEmpty(item.getHeadpic()) && !"null".equals(item.getHeadpic())) {
            Glide.with(BaseApplication.getContext()).load(item.getHeadpic()).transform(new CircleTransform(BaseApplication.getContext())).into(iv_pic);
        } else {
            Glide.with(BaseApplication.getContext()).load(R.mipmap.icon_no_pic).transform(new CircleTransform(BaseApplication.getContext())).into(iv_pic);
        }
    }
}
