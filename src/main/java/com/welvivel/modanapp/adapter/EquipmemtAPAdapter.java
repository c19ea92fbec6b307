/*
 * Binds EquipmentVo entries to rows of a layout chosen by the caller, showing name, version and
 * picture. Taps on rl_item are reported through the child-click listener. The layout passed in
 * must contain tv_name, tv_type, iv_pic and rl_item.
 */
package com.welvivel.modanapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.EquipmentVo;

import java.util.List;

public class EquipmemtAPAdapter extends BaseQuickAdapter<EquipmentVo> {

    public EquipmemtAPAdapter(int layoutResId, List<EquipmentVo> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentVo item) {
        helper.setText(R.id.tv_name, item.getNm());
        helper.setText(R.id.tv_type, item.getVersion());
        ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
        // The image is loaded only when getImg is neither empty nor the literal text "null", so
        // that text counts as having no image.
        if (!TextUtils.isEmpty(item.getImg()) && !"null".equals(item.getImg())) {
            Glide.with(BaseApplication.getContext()).load(item.getImg()).into(iv_pic);
        }
        helper.setOnClickListener(R.id.rl_item, new OnItemChildClickListener());
    }

}
