/*
 * Lists infrared remotes with an image, a type label and a device name, and can switch every row
 * into a delete mode at once. The show flag is shared state that convert reads on each bind.
 * setShow flips the flag and rebinds all rows, so every delete icon appears or hides together.
 * setDataList replaces both the kept list and the adapter's displayed data.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.infrare.InfraTypeUtil;
import com.welvivel.modanapp.model.response.InfraRemoteVo;

import java.util.ArrayList;
import java.util.List;

public class InfraMainAdapter extends BaseQuickAdapter<InfraRemoteVo> {

    private List<InfraRemoteVo> dataList=new ArrayList<>();
    private Context context;
    public InfraMainAdapter( Context context,List<InfraRemoteVo> data) {
        super(R.layout.item_remote_main, data);
        this.context=context;
        this.dataList=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfraRemoteVo item) {
        RelativeLayout rl=helper.getView(R.id.lr_item);

        ImageView imageView=helper.getView(R.id.iv_eqpic);
        TextView tvtype=helper.getView(R.id.tv_type_name);
        TextView tvname=helper.getView(R.id.tv_name);

        Glide.with(context).load(item.getImg()).into(imageView);

        // The type label comes from parsing the pid as an integer, so a non-numeric pid throws
        // NumberFormatException during binding.
        helper.setText(R.id.tv_type_name, InfraTypeUtil.getName((Integer.parseInt(item.getPid()))));
        helper.setText(R.id.tv_name,item.getDvcnm());

        helper.setOnLongClickListener(R.id.lr_item, new OnItemChildLongClickListener());
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());

        // Taps on the delete icon also go to the item-child click callback, but with the icon's id
        // rather than the row's.
        helper.setOnClickListener(R.id.iv_delete, new OnItemChildClickListener());

        ImageView delte = helper.getView(R.id.iv_delete);
        if(show){
            delte.setVisibility(View.VISIBLE);
        }else{
            delte.setVisibility(View.GONE);
        }
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        // Rebinding every row is what applies the new flag to rows already on screen.
        notifyDataSetChanged();
    }

    private boolean show;


    public List<InfraRemoteVo> getDataList() {
        return dataList;
    }

    public void setDataList(List<InfraRemoteVo> dataList) {
        this.dataList = dataList;
        setNewData(dataList);
    }
}
