/*
 * Shows each chosen linkage condition as a row built from a group value object: its first child's
 * device name and condition text, the group image, and a label picked from the group's section
 * name. Taps on the row and on the compare area go to the adapter's item-child click callback.
 */
package com.welvivel.modanapp.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.linkvo.LinkAddIfChildVo;
import com.welvivel.modanapp.model.response.linkvo.LinkIfAddGroupVo;

import java.util.ArrayList;
import java.util.List;

public class LinkIfAdapter extends BaseQuickAdapter<LinkIfAddGroupVo> {
    public LinkIfAdapter( List<LinkIfAddGroupVo> data) {
        super(R.layout.item_link_if, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkIfAddGroupVo item) {
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());

        helper.setOnClickListener(R.id.compare_rl, new OnItemChildClickListener());

        ArrayList<LinkAddIfChildVo> childList = item.getChildList();

        // Only the first child is shown, so every group passed in needs at least one child; an
        // empty list throws IndexOutOfBoundsException.
        LinkAddIfChildVo linkAddIfChildVo = childList.get(0);
        helper.setText(R.id.dev_name_tv,linkAddIfChildVo.getDvcnm());

        EditText if_et=helper.getView(R.id.if_et);

        if(linkAddIfChildVo.getSecVo()!=null){
            if_et.setText(linkAddIfChildVo.getSecVo().getNm());
        }else{
            if_et.setText("");
        }

        ImageView imageView=helper.getView(R.id.iv_link_pic);
        Glide.with(BaseApplication.getContext()).load(item.getImg()).into(imageView);
        // Switching on a null section name throws NullPointerException; an unknown name falls to
        // the default case and leaves the name text as it was, which on a recycled row is the
        // previous item's label.
        switch (item.getSectnm()){
            case "temp":
                helper.setText(R.id.name_tv,"温度");
                break;
            case "humi":
                helper.setText(R.id.name_tv,"湿度");
                break;
            case "pm25":
                helper.setText(R.id.name_tv,"pm2.5");
                break;
            default:
                break;
        }
    }
}
