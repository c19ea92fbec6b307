/*
 * Binds PersonMsgDtlVo messages into item_msg_dev rows wrapped in a SwipeMenuLayout, showing a
 * fixed round app logo, the title, the alert text and the creation date. Taps on the row body and
 * on the delete area go to the adapter's item-child click handling. Each bound swipe layout is
 * recorded in smlList so that mNotifyDataSetChange can close every open menu and forget them
 * before the data is redrawn.
 */
package com.welvivel.modanapp.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.PersonMsgDtlVo;
import com.welvivel.modanapp.utils.CircleTransform;

import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

public class MsgDevAdapter extends BaseQuickAdapter<PersonMsgDtlVo> {

    private List<SwipeMenuLayout> smlList = new ArrayList<>();

    public MsgDevAdapter(List<PersonMsgDtlVo> data) {
        super(R.layout.item_msg_dev, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonMsgDtlVo item) {
        int position = helper.getAdapterPosition();

        helper.setOnClickListener(R.id.item_cl, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.del_lr, new OnItemChildClickListener());

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        Glide.with(BaseApplication.getContext()).load(R.mipmap.applogo3x).transform(new CircleTransform(BaseApplication.getContext())).into(iv_pic);

        LinearLayout del_lr = helper.getView(R.id.del_lr);
        TextView dev_look_btn = helper.getView(R.id.dev_look_btn);
        // getIsowner must not be null; "0" hides the look button and any other value shows it.
        if(item.getIsowner().equals("0")){
            dev_look_btn.setVisibility(View.GONE);
        }else {
            dev_look_btn.setVisibility(View.VISIBLE);
        }

        View top_v = helper.getView(R.id.top_v);
        View top_line = helper.getView(R.id.top_line);
        View dev_top_v = helper.getView(R.id.dev_top_v);
        // Only the first row shows top_line.
        if(position == 0){
            top_line.setVisibility(View.VISIBLE);
        }else {
            top_line.setVisibility(View.GONE);
        }

        SwipeMenuLayout lyt_item = helper.getView(R.id.lyt_item);
        // The list grows on every bind until delLrGone clears it, so a recycled layout may be
        // listed more than once.
        smlList.add(lyt_item);

        TextView dev_name_tv = helper.getView(R.id.dev_name_tv);
        TextView dev_desc_tv = helper.getView(R.id.dev_desc_tv);
        TextView time_tv = helper.getView(R.id.time_tv);
        dev_name_tv.setText(item.getTitle());
        dev_desc_tv.setText(item.getAlert());
        time_tv.setText(item.getCreate_date());

        // The isBlank check sends a null or blank sts to the dimmed branch instead of failing on
        // equals. Only "0" gets full styling, for example a title alpha of 1 against 0.5
        // otherwise.
        if(!StringUtils.isBlank(item.getSts()) && item.getSts().equals("0")){
            dev_name_tv.setAlpha(1);
            dev_desc_tv.setAlpha(0.66f);
            time_tv.setAlpha(0.33f);

            dev_look_btn.setTextColor(Color.parseColor("#44999A"));
            dev_look_btn.setBackgroundResource(R.drawable.item_msg_dev_look_nor);
            dev_look_btn.setAlpha(1);

        }else {
            dev_name_tv.setAlpha(0.5f);
            dev_desc_tv.setAlpha(0.33f);
            time_tv.setAlpha(0.15f);

            dev_look_btn.setTextColor(Color.parseColor("#000000"));
            dev_look_btn.setBackgroundResource(R.drawable.item_msg_dev_look_sel);
            dev_look_btn.setAlpha(0.15f);

        }

    }

    /**
     * Menus are closed before the refresh so that no rebound row is drawn with its delete area
     * still open.
     */
    public void mNotifyDataSetChange(){
        delLrGone();
        notifyDataSetChanged();
    }

    public void delLrGone(){
        for(SwipeMenuLayout swipe : smlList){
            swipe.quickClose();
        }
        smlList.clear();
    }

}
