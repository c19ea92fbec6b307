/*
 * Binds each MenuFoodVo into an item_menu_list row showing its title, its cover image cropped
 * round through Glide, and a run button that is always enabled with the menu_run_btn background.
 * Taps on the row and on the run button go to the adapter's item-child click handling.
 */
package com.welvivel.modanapp.adapter;

import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.MenuFoodVo;
import com.welvivel.modanapp.utils.GlideCircleTransform;

import java.util.List;

public class MenuListAdapter extends BaseQuickAdapter<MenuFoodVo> {

    private boolean menuCanRun = true;

    public MenuListAdapter(List<MenuFoodVo> data, boolean menuCanRun) {
        super(R.layout.item_menu_list, data);
        this.menuCanRun = menuCanRun;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuFoodVo item) {
        // Rows are recycled, so the click handler is attached again on every bind rather than once
        // per view.
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        helper.setText(R.id.tv_name,item.getTitle());
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        Glide.with(BaseApplication.getContext()).load(item.getCoverimg()).transform(new GlideCircleTransform(mContext, 2, mContext.getResources().getColor(R.color.r1_item_bg))).into(iv_pic);

        Button tv_run = helper.getView(R.id.tv_run);
        helper.setOnClickListener(R.id.tv_run, new OnItemChildClickListener());
        // Enabled state and background are reset on each bind because a recycled button may still
        // carry the state of the item it showed before.
        tv_run.setEnabled(true);
        tv_run.setBackground(mContext.getResources().getDrawable(R.drawable.menu_run_btn));

    }

    public void setMenuCanRun(boolean menuCanRun){
        this. menuCanRun = menuCanRun;
    }
}
