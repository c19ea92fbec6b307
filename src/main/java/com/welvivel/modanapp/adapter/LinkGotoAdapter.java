/*
 * Shows each chosen linkage action as a row with its device name, image, function name, action
 * value and countdown label, and sends taps on the row and on its compare area to the adapter's
 * item-child click callback. The countdown is stored as a number and turned into a label through
 * TimeSource's parallel value and label arrays.
 */
package com.welvivel.modanapp.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model.response.linkvo.LinkAddGotoVo;

import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

public class LinkGotoAdapter extends BaseQuickAdapter<LinkAddGotoVo> {
    public LinkGotoAdapter(List<LinkAddGotoVo> data) {
        super(R.layout.item_link_goto,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkAddGotoVo item) {
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());

        helper.setOnClickListener(R.id.compare_rl, new OnItemChildClickListener());

        helper.setText(R.id.dev_name_tv,item.getDvcnm());

        EditText fnm_et=helper.getView(R.id.fnm_et);
        EditText cutdown_et=helper.getView(R.id.cutdown_et);
        EditText val_et=helper.getView(R.id.val_et);

        String fnm=item.getFnm();
        val_et.setText(item.getActnm());

        // Blank fields are written as empty text so a recycled row does not keep the previous
        // item's value.
        if(!StringUtils.isBlank(fnm)){
            fnm_et.setText(fnm);
        }else{
            fnm_et.setText("");
        }

        if(!StringUtils.isBlank(item.getCntdown())){
            // A non-numeric countdown throws NumberFormatException here.
            int sel=Integer.valueOf(item.getCntdown());
            // Stays empty when no value in the array matches; if several values match, the label
            // of the last match wins.
            String cutdownStr="";
            int[] linkGotoCutdo = TimeSource.getInstance().linkGotoCutdo;
            // the label sits at the same index as the matching countdown value
            for (int i = 0; i < linkGotoCutdo.length; i++) {
                if (linkGotoCutdo[i] == sel) {
                    TimeSource.getInstance();
                    cutdownStr = TimeSource.linkGotoCutdoStr[i];
                }
            }
            cutdown_et.setText(cutdownStr);
        }else{
            cutdown_et.setText("");
        }

        ImageView imageView=helper.getView(R.id.iv_link_pic);
        Glide.with(BaseApplication.getContext()).load(item.getImg()).into(imageView);
    }
}
