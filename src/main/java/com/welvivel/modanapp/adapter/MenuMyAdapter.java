/*
 * Binds MenuFoodVo entries into item_menu_my_list rows that show a title and a round cover image,
 * and it forwards taps on the row, run, edit and delete children to the adapter's item-child click
 * handling. A single status string, sts, chooses the look of every row. With "0" the run button
 * reads 继续编写 and the edit button is hidden. With "1" it reads 一键启动 and the edit button is shown.
 */
package com.welvivel.modanapp.adapter;

import android.view.View;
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

public class MenuMyAdapter extends BaseQuickAdapter<MenuFoodVo> {

    private boolean menuCanRun = true;
    private String sts;

    public MenuMyAdapter(List<MenuFoodVo> data, boolean menuCanRun, String sts) {
        super(R.layout.item_menu_my_list, data);
        this.menuCanRun = menuCanRun;
        this.sts = sts;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuFoodVo item) {
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.tv_run, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.edit_btn, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.iv_del, new OnItemChildClickListener());
        helper.setText(R.id.tv_name,item.getTitle());
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        Glide.with(BaseApplication.getContext()).load(item.getCoverimg()).transform(new GlideCircleTransform(mContext, 2, mContext.getResources().getColor(R.color.r1_item_bg))).into(iv_pic);

        Button tv_run = helper.getView(R.id.tv_run);
        Button edit_btn = helper.getView(R.id.edit_btn);
        helper.setOnClickListener(R.id.tv_run, new OnItemChildClickListener());
        // sts must not be null because equals is called on it. Any value other than "0" or "1"
        // leaves the button text and the edit visibility as the recycled view last had them.
        if(sts.equals("0")){
            tv_run.setEnabled(true);
            tv_run.setBackground(mContext.getResources().getDrawable(R.drawable.menu_run_btn));
            tv_run.setText("继续编写");
            edit_btn.setVisibility(View.GONE);
        }else if(sts.equals("1")){
            tv_run.setEnabled(true);
            tv_run.setBackground(mContext.getResources().getDrawable(R.drawable.menu_run_btn));
            tv_run.setText("一键启动");
            edit_btn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * sts is read only inside convert, so rows already on screen keep the old mode until the
     * adapter rebinds them.
     */
    public void setSts(String sts){
        this.sts = sts;
    }

    public void setMenuCanRun(boolean menuCanRun){
        this. menuCanRun = menuCanRun;
    }
}
