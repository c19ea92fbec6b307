/*
 * Binds each share entry into a row with the phone number, an avatar and a delete icon whose taps
 * go to the list's item-child click handling.
 */
package com.welvivel.modanapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.SharDevVo;
import com.welvivel.modanapp.utils.GlideCircleTransform;

import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

/**
 *  sharAdapter
 */
public class SharDevAdapter extends BaseQuickAdapter<SharDevVo> {

    public SharDevAdapter(List<SharDevVo> data) {
        super(R.layout.item_shar_dev, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SharDevVo item) {

        // 手机号
        helper.setText(R.id.tv_phone, "手机号:" + item.getPhone());

        // 头像
        ImageView iv_user = helper.getView(R.id.iv_user);
        // A non-blank headpic is loaded and cropped to a circle. A null or blank one shows the
        // bundled placeholder, which also replaces any avatar left on a recycled row.
        if (!StringUtils.isBlank(item.getHeadpic())) {

            Glide.with(BaseApplication.getContext()).load(item.getHeadpic()).transform(
                    new GlideCircleTransform(BaseApplication.getContext())).into(iv_user);
        } else {
            iv_user.setImageResource(R.mipmap.df_pic3x);
        }

        // del
        helper.setOnClickListener(R.id.iv_del, new OnItemChildClickListener());
    }
}
