/*
 * Builds one page of a paged grid of round water-mode icons from a shared list. The page index and
 * page size given to the constructor turn grid positions into list indexes. getView picks the icon
 * in three passes. First, whether the item's sub-mode equals currSMode chooses between its
 * selected icon and its thumbnail, with the add icon as fallback. Then an "add" bgimg forces the
 * add icon, and finally a "like" bgimg forces the like icon in its selected or unselected form.
 * Each later Glide load into the same view replaces the earlier request, so the last pass that
 * matches decides the picture.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.WaterModVo;
import com.welvivel.modanapp.utils.CircleTransform;

import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

public class WaterDisGridAdapter extends BaseAdapter {
    private Context context;
    private List<WaterModVo> lists;
    private int mIndex;// 当前页，从0开始计数
    private int mPargerSize;// 每页显示多少张
    /**
     * Sub-mode of the selected tile. "-1" is the initial value, and a tile only matches it if its
     * own sub-mode is the same string.
     */
    private String currSMode = "-1";//子模式

    public WaterDisGridAdapter(Context context, List<WaterModVo> lists, int mIndex, int mPargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    @Override
    public int getCount() {
        // Full pages return the page size and the last page returns the remainder. With 10 items
        // and 8 per page, page 0 gives 8 and page 1 gives 2.
        return this.lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : lists.size() - mIndex * mPargerSize;
    }

    @Override
    public WaterModVo getItem(int i) {
        return lists.get(i + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int i) {
        return i + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // The holder is stored on the tag so recycled rows skip the view lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.water_grid_item, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.iv_pic = convertView.findViewById(R.id.iv_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 3 on page 1 with 8 per page maps to list index 11, the same offset getItem
        // uses.
        int temp = position + mIndex * mPargerSize;
        WaterModVo vo = lists.get(temp);
        holder.tv_name.setText("" + vo.getModelname());
        String bgimg = lists.get(temp).getBgimg();
        String tempCusModeIndx = lists.get(temp).getSubMode();

        // A blank sub-mode never counts as selected.
        if (!StringUtils.isBlank(tempCusModeIndx) && tempCusModeIndx.equals(currSMode)) {
            holder.tv_name.setTextColor(Color.parseColor("#5492c8"));
            if (!StringUtils.isBlank(vo.getSelecticon())) {
                Glide.with(BaseApplication.getContext()).load(vo.getSelecticon()).transform(new CircleTransform(BaseApplication.getContext())).into(holder.iv_pic);
            } else {
                Glide.with(BaseApplication.getContext()).load(R.mipmap.water_mode_item_add_org).transform(new CircleTransform(BaseApplication.getContext())).into(holder.iv_pic);
            }
        } else {
            // The unselected branch resets the label colour, so a recycled tile loses the blue
            // selected colour.
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.common_text));
            if (!StringUtils.isBlank(vo.getThumbnail())) {
                Glide.with(BaseApplication.getContext()).load(vo.getThumbnail()).transform(new CircleTransform(BaseApplication.getContext())).into(holder.iv_pic);
            } else {
                Glide.with(BaseApplication.getContext()).load(R.mipmap.water_mode_item_add_org).transform(new CircleTransform(BaseApplication.getContext())).into(holder.iv_pic);
            }
        }

        // Overrides whatever icon the selection branch loaded, so an "add" tile always shows the
        // add icon whether or not it is selected.
        if (!StringUtils.isBlank(bgimg) && bgimg.equals("add")) {
            Glide.with(BaseApplication.getContext()).load(R.mipmap.water_mode_item_add_org).transform(new CircleTransform(BaseApplication.getContext())).into(holder.iv_pic);
        }

        //like模式之情有独钟
        if (!StringUtils.isBlank(bgimg) && bgimg.equals("like")) {
            // The like icon's state depends on the adapter-wide currSMode being "0". This item's
            // own sub-mode only has to be non-blank.
            if (!StringUtils.isBlank(tempCusModeIndx) && currSMode.equals("0")) {
                Glide.with(BaseApplication.getContext()).load(R.mipmap.water_mode_like_sel).transform(new CircleTransform(BaseApplication.getContext())).into(holder.iv_pic);
            } else {
                Glide.with(BaseApplication.getContext()).load(R.mipmap.water_mode_like_unsel).transform(new CircleTransform(BaseApplication.getContext())).into(holder.iv_pic);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_pic;
        private TextView tv_name;
    }

    public String getCurrSMode() {
        return currSMode;
    }

    public void setCurrSMode(String currSMode) {
        this.currSMode = currSMode;
    }
}
