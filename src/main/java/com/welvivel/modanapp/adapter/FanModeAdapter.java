/*
 * Lists WaterModVo fan modes by name and icon, and reports row taps as item-child clicks. The mode
 * whose subMode equals currSMode is drawn in the highlight colour with its select icon. Every
 * other row uses the default text colour and its thumbnail.
 */
package com.welvivel.modanapp.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.WaterModVo;

import java.util.List;

/**
 * @ClassName:FanModeAdapter
 * @Description: 风扇模式Adapter
 */

public class FanModeAdapter extends BaseQuickAdapter<WaterModVo> {
    /**
     * Starts at "-1", so no row is highlighted unless some subMode is "-1".
     */
    private String currSMode = "-1";

    public FanModeAdapter(List<WaterModVo> list) {
        super(R.layout.item_fan_mode, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaterModVo list) {
        int position = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        tv_name.setText(list.getModelname());

        // the current mode is shown highlighted with its selected icon
        if (list.getSubMode().equals(currSMode)) {
            tv_name.setTextColor(Color.parseColor("#49c8c9"));
            Glide.with(BaseApplication.getContext()).load(list.getSelecticon()).into(iv_pic);
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.default_text_color));
            Glide.with(BaseApplication.getContext()).load(list.getThumbnail()).into(iv_pic);
        }
    }

    public String getCurrSMode() {
        return currSMode;
    }

    /**
     * Only stores the value; rows show the new mode the next time they are bound, for example
     * after notifyDataSetChanged.
     */
    public void setCurrSMode(String currSMode) {
        this.currSMode = currSMode;
    }
}
